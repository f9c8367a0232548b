package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.umeng.message.PushAgent;
import com.selravel.expressman.R;
import com.selravel.expressman.jpush.ChatHelper;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myservice.PositioningService;
import com.selravel.expressman.myview.MyViewPager;
import com.selravel.expressman.myview.RefreshableView;
import helper.AccessTokenHelper;
import helper.AccountHelper;
import app.api.ApiClient;
import app.api.AsyncImageLoader;
import app.chat.AppSession;
import app.express.ApiConfig;
import app.express.AppSettings;
import app.express.LoadingHelper;
import model.ApiResult;
import model.BannerInfo;
import model.LocationItem;
import model.School;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NewMainActivity extends BasicActivity implements
		EMEventListener {

	ImageView adImage1 = null,
	adImage2 = null,
	rightButton = null;
	TextView rightUpText = null,// 右上角的浮动text
	locationText = null;// 位置
	private TextView menuText1 = null,
	menuText2 = null,
	menuText3 = null,
	menuText4 = null,
	menuText5 = null,
	menuText6 = null,
	menuText7 = null,
	menuText8 = null;

	TextView pointText = null; // 每日的小点

	MyViewPager adPager = null;
	LinearLayout galleryPointLayout = null; // 广告条下面几个小点
	private ApiClient requester = null; // 网络请求的处理用到
	List<BannerInfo> ads = null;
	AsyncImageLoader imageLoader = null;// Image异步下载处理类
	RelativeLayout adLayout = null; // 广告页
	private int currentPage = 0; // 用于改变小色点
	int autoScrollIndex = 0; // 自动滚动广告页用
	RefreshableView refreshView = null; // 刷新的view
	AccessTokenHelper prefs = new AccessTokenHelper();// key的存储类
	ProgressBar loadingBar = null; // 启动动画
	int dayNumber = 0; // 当前的天数
	String currentLocation = null; // 定位的地址

	ApiResult userInfo = null;// 首页图片信息
	ApiResult sidInfo = null;// 按sid查询的信息
	ApiResult nearbyInfo = null;
	model.NearbyResult school = null;// 学校类型的站点信息
	List<? extends LocationItem> locations;
	private ScheduledExecutorService scheduler; // 自动滚动广告页用
	private BroadcastReceiver locationReceiver; // 定位结果，onDestroy 时注销
	private List<ImageView> pageViews;

	private LinearLayout firstLayout = null;
	private LinearLayout secondLayout = null;
	private String accessToken; // key
	String lastLocation = null;
	String apiUrl = null;
	int pendingCount = 0;

	@SuppressLint("HandlerLeak")
	Handler handler = new NewMainHandler(this);

	// 创建oncreate方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_main);
		// 初始化有关
		initServices();
		// 寻找各个控件
		findViews();
		// 设置点击事件监听的类
		setListeners();
		loadingBar.setVisibility(View.VISIBLE);
		// Each call starts its own thread, so the banner and picture requests may finish in either
		// order.
		requestData(1005, 1001);
		requestData(1015, 1001);
	}

	private void setListeners() {
		rightButton.setOnClickListener(new MainLinkClickListener(
				this));
		locationText.setOnClickListener(new LocationClickListener(
				this));// 位置
		menuText1.setOnClickListener(new GetExpressClickListener(
				this));
		menuText2.setOnClickListener(new SendExpressClickListener(
				this));
		menuText3.setOnClickListener(new ConvenientBringClickListener(
				this));
		menuText4.setOnClickListener(new HelpmeClickListener(
				this));
		menuText5.setOnClickListener(new CheckinClickListener(
				this));
		menuText6.setOnClickListener(new CheckMainClickListener(
				this));
		menuText7.setOnClickListener(new MainServiceClickListener(
				this));
		menuText8.setOnClickListener(new MainAltServiceClickListener(
				this));
		adPager.setOnSingleTouchListener(new BannerClickListener2(
				this));
		refreshView.setRefreshListener(new RefreshListener(this));
	}

	private void findViews() {
		rightButton = (ImageView) findViewById(R.id.right);
		firstLayout = (LinearLayout) findViewById(R.id.ll0);
		secondLayout = (LinearLayout) findViewById(R.id.ll1);
		adImage1 = (ImageView) findViewById(R.id.iv1);
		adImage2 = (ImageView) findViewById(R.id.iv2);
		locationText = (TextView) findViewById(R.id.tv0);
		menuText1 = (TextView) findViewById(R.id.tv1);
		menuText2 = (TextView) findViewById(R.id.tv2);
		menuText3 = (TextView) findViewById(R.id.tv3);
		menuText4 = (TextView) findViewById(R.id.tv4);
		menuText5 = (TextView) findViewById(R.id.tv5);
		menuText6 = (TextView) findViewById(R.id.tv6);
		menuText7 = (TextView) findViewById(R.id.tv7);
		menuText8 = (TextView) findViewById(R.id.tv8);

		pointText = (TextView) findViewById(R.id.point_tv);
		adPager = (MyViewPager) findViewById(R.id.ad_vp);
		galleryPointLayout = (LinearLayout) findViewById(R.id.gallery_point_ll);
		adLayout = (RelativeLayout) findViewById(R.id.ad_rl);

		refreshView = (RefreshableView) findViewById(R.id.rv);

		rightUpText = (TextView) findViewById(R.id.right_up);
		loadingBar = (ProgressBar) findViewById(R.id.pb);
		requester = new ApiClient(this);
		imageLoader = new AsyncImageLoader(this);

		// 需要一开始获取默认广告图
		imageLoader.showResource(adImage1, R.drawable.main_img_0,
				AppSettings.getScreenWidth());
		imageLoader.showResource(adImage2, R.drawable.test_002,
				AppSettings.getScreenWidth());

		// Heights scale from a 720-wide design. Multiplying before dividing keeps integer
		// precision. At width 1080 this gives 1080*256/720 = 384 and 1080*329/720 = 493,
		// truncated.
		RelativeLayout.LayoutParams linearParams0 = new RelativeLayout.LayoutParams(
				AppSettings.getScreenWidth(), (AppSettings.getScreenWidth() * 256) / 720);
		RelativeLayout.LayoutParams linearParams1 = new RelativeLayout.LayoutParams(
				AppSettings.getScreenWidth(), (AppSettings.getScreenWidth() * 329) / 720);
		firstLayout.setLayoutParams(linearParams0);
		secondLayout.setLayoutParams(linearParams1);

		// 动态设置广告布局的大小，宽高比为25:9
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				AppSettings.getScreenWidth(), (AppSettings.getScreenWidth() * 9) / 25);
		adLayout.setLayoutParams(linearParams);

		String timestamp = new AccountHelper().getTimestamp();

		// 由时间戳算出天数
		dayNumber = Integer
				.valueOf(timestamp == null || timestamp.length() == 0 ? "0"
						: timestamp) / 86400;

		// 将现在的天数 与tag中的比较，如果不相等则显示小点
		if (dayNumber != Integer.valueOf(prefs.getCheckinDay(this))) {
			pointText.setVisibility(View.VISIBLE);

		} else {
			pointText.setVisibility(View.INVISIBLE);
		}

	}

	// 根据类型和错误标识启动异步下载
	final void requestData(final int requestType, final int errorType) {
		LoadingHelper.show(this); // 显示动画
		// The loading animation is shown first, then the request runs off the UI thread.
		new Thread(new NewMainLoadRunnable(this, requestType, errorType)).start();
	}

	// 实际的加载每一个任务
	final void fetchData(final int requestType) throws Exception {
		// The token is reread on every fetch, so a token saved since the last request is used.
		accessToken = prefs.getAccessToken(this);

		switch (requestType) {
		case 1015:
			String url9 = ApiConfig.mainInterfacePicUrl;
			userInfo = requester.getSplashImages(url9);
			break;
		case 1013:
			String url0 = ApiConfig.getActivityUrl + "/sid_arr/"
					+ prefs.getSidArray(this);
			sidInfo = requester.getTimestampInfo(url0);
			break;
		case 1005:
			String url5 = ApiConfig.bannerUrl;
			ads = requester.getBanners(url5);
			break;
		case 1011:
			String url6 = ApiConfig.siteUrl + "/access_token/" + accessToken
					+ "/type/school";
			this.school = this.requester.getNearbyWorkers(url6);
			break;
		case 1012:
			// apiUrl must be set before type 1012 is requested; otherwise the URL starts with
			// "null".
			String url7 = apiUrl + "/access_token/" + accessToken;
			nearbyInfo = requester.getUrlStatus(url7);
			break;
		default:
			break;
		}
	}

	// 动态添加点的方法
	private void addPoints(int length) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 10, 0);

		for (int i = 0; i < length; i++) {
			ImageView point = new ImageView(this);
			point.setLayoutParams(params);

			// 设置第一个点为点击状态（大白点）
			if (i == 0) {
				point.setBackgroundResource(R.drawable.feature_point_cur);
			} else {
				// 其他的点为缺省状态（小黑点）
				point.setBackgroundResource(R.drawable.feature_point);
			}
			galleryPointLayout.addView(point);
		}
	}

	// 设置当前的点
	public void setCurrentPoint(int position) {
		View currentPoint = galleryPointLayout.getChildAt(currentPage);
		View newPoint = galleryPointLayout.getChildAt(position);
		// getChildAt returns null for an index out of range or before any points exist; nothing
		// changes then.
		if ((currentPoint == null) || (newPoint == null)) {
			return;
		}

		ImageView oldCurrentPoint = (ImageView) currentPoint;
		ImageView newCurrentPoint = (ImageView) newPoint;
		oldCurrentPoint.setBackgroundResource(R.drawable.feature_point);
		newCurrentPoint.setBackgroundResource(R.drawable.feature_point_cur);

		currentPage = position;
	}

	// 加载广告条
	protected void loadAds() {
		// Points and pages are both built from ads, so their indices match. ads must be non-null
		// here.
		addPoints(ads.size());

		// 初始化异步加载图片对象
		AsyncImageLoader loader = new AsyncImageLoader(this);

		// 广告条页面集合
		pageViews = new ArrayList<ImageView>();

		for (int i = 0; i < ads.size(); i++) {
			ImageView iv = new ImageView(this);

			// 加载对应大小的广告图
			loader.display(iv, ads.get(i).getImageUrl(), 400,
					R.drawable.stub, -1, 400);

			// 设置填充充满控件
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			pageViews.add(iv);
		}

		// 设置viewpager的适配器
		adPager.setAdapter(new AdPagerAdapter());
		adPager.setOnPageChangeListener(new MainPageChangeListener2(
				this));
	}

	// 连接服务
	private void initServices() {
		// 连接定位
		locationReceiver = new NewMainActivity.LocationReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("bo.chi.dingwei");
		registerReceiver(locationReceiver, filter);

		// 连接定位服务
		Intent positioningService = new Intent(this, PositioningService.class);
		startService(positioningService);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

		// 友盟相关
		com.umeng.fb.FeedbackAgent agent = new com.umeng.fb.FeedbackAgent(
				this);
		agent.sync();
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		com.umeng.update.UmengUpdateAgent.update(this);

		// 下面开始检测首次启动
		if (prefs.getLaunchFlag(this) == 0) {
			prefs.setLaunchFlag(1, this);
			startActivity(new Intent(this, DingweiActivity.class));
		}

		// 手机号不为空且有未读消息时，记录未读数并通知handler
		if (!"".equals(prefs.getPhone(this))
				&& EMChatManager.getInstance().getUnreadMsgsCount() > 0) {
			AppSettings.setUnreadCount(EMChatManager.getInstance()
					.getUnreadMsgsCount());
			handler.sendMessage(handler.obtainMessage(2006));
		}

	}

	private class AutoScrollTask implements Runnable {

		// 定时切换到下一张广告页
		@Override
		public void run() {
			// Locks on adPager, so autoScrollIndex is only advanced under that lock.
			synchronized (adPager) {
				// Nothing is scheduled to scroll until loadAds has built the pages. This also
				// keeps the modulo below from dividing by zero.
				if (pageViews == null || pageViews.isEmpty()) {
					return;
				}
				// Wraps the index back to the first page. With three pages it runs 0, 1, 2, 0. The
				// pager is not touched on this scheduler thread; the step is handed on through
				// message 1006.
				autoScrollIndex = (autoScrollIndex + 1) % pageViews.size();
				handler.sendMessage(handler
						.obtainMessage(1006));
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A shut-down executor cannot be restarted, so onStart builds a new one each time. The
		// first tick comes after 1 second, then every 5 seconds.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new NewMainActivity.AutoScrollTask(), 1, 5,
				TimeUnit.SECONDS);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops further ticks while the activity is not visible; onStart will create the next
		// executor.
		scheduler.shutdown();
		// Pairs with the registration in onResume and with addActivity there.
		EMChatManager.getInstance().unregisterEventListener(this);
		((ChatHelper) ChatHelper.getInstance()).removeActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销定位广播
		unregisterReceiver(locationReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键弹出退出确认框
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here, so leaving goes through the confirm dialog.
			showConfirmDialog(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class AdPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Counts the pages that loadAds built, since a later load replaces ads on its own
			// thread (with null when it fails).
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {

			((MyViewPager) container).addView(pageViews.get(position));

			return pageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((MyViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the ImageView itself, so identity is enough.
			return arg0 == arg1;
		}

	}

	// 获取位置监听
	private class LocationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "statue" extra counts as a failure.
			if (Boolean.valueOf(intent.getBooleanExtra("statue", false))) {
				// A successful fix triggers the school-site lookup.
				requestData(1011, 1011);
			} else {
				locationText.setText("定位失败，点击重新定位！");
			}
		}
	}

	// 显示提示框
	final void showConfirmDialog(int dialogType) {

		final Dialog builder1 = new Dialog(this, R.style.myDialogStyle);
		builder1.show();
		builder1.getWindow().setContentView(R.layout.mydialog_two);// 设置布局样式
		TextView tv0 = (TextView) builder1.getWindow()
				.findViewById(R.id.md_tv0); // 标题
		TextView tv1 = (TextView) builder1.getWindow()
				.findViewById(R.id.md_tv1); // 内容
		TextView tv2 = (TextView) builder1.getWindow()
				.findViewById(R.id.md_tv2); // 按钮
		TextView tv3 = (TextView) builder1.getWindow()
				.findViewById(R.id.md_tv3);

		switch (dialogType) {
		case 0:
			tv0.setText("退出 快递小帮手 ？");
			tv1.setText("\n下次发快递和取快递记得告诉我哟！");
			tv2.setText("确定");
			tv3.setText("取消");
			break;

		case 2:
			tv0.setText("所在地变化！");
			// Dialog type 2 needs at least one entry in locations.
			tv1.setText("\n您的所在地发生变化，是否切换至" + locations.get(0).getName());
			tv2.setText("不切换");
			tv3.setText("切换");
			break;

		}

		// Both buttons receive dialogType, so each listener decides its action per dialog.
		tv2.setOnClickListener(new DialogConfirmClickListener(this,
				builder1, dialogType));
		tv3.setOnClickListener(new LocationDialogClickListener(
				this, builder1, dialogType));

	}

	@Override
	public void onResume() {
		super.onResume();

		currentLocation = prefs.getLocation(this);
		locationText.setText(currentLocation);

		// 调用查询去异步执行请求
		requestData(1013, 1013);

		// 注册当前界面
		((ChatHelper) ChatHelper.getInstance()).addActivity(this);

		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage: { // 普通消息
			EMMessage message = (EMMessage) event.getData();

			AppSession.getInstance().getMessageHandler()
					.onNewMessage(message);
			// New and offline messages both raise 2006 through the handler. Conversation-list
			// changes are registered but ignored.
			handler.sendMessage(handler.obtainMessage(2006));
			break;

		}
		case EventOfflineMessage: { // 离线消息提示
			handler.sendMessage(handler.obtainMessage(2006));
			break;
		}
		default:
			break;

		}

	}

}
