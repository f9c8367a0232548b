/*
 * Home screen showing a paged order list under a header with a rotating ad banner, six menu
 * entries and a location label. onCreate finds the views, attaches listeners and starts three
 * background loads. startLoad runs loadData on a new thread for a request code, and loadData
 * stores each response in a field picked by that code (pageData, ads, bannerData, school,
 * pathData, sidData). A broadcast receiver answers positioning results with a nearby lookup, and a
 * scheduler runs from onStart to onStop, advancing the banner every five seconds. Chat events,
 * registered in onResume, post message 2006 to the handler.
 */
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
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.selravel.expressman.R;
import com.selravel.expressman.jpush.ChatHelper;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myservice.PositioningService;
import com.selravel.expressman.myview.MyViewPager;
import com.selravel.expressman.myview.XListView;

import app.api.ApiClient;
import app.api.AsyncImageLoader;
import helper.AccessTokenHelper;
import helper.AccountHelper;
import app.chat.AppSession;
import app.express.ApiConfig;
import app.express.AppSettings;
import app.express.LoadingHelper;
import model.BannerInfo;
import model.LocationInfo;
import model.NearbyResult;
import model.OrderInfo;
import model.OrderListResult;
import model.School;
import app.ui.adapter.MainListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BasicActivity implements EMEventListener
{
	/**
	 * Gets its header and footer views and its single column layout in initViews.
	 */
	XListView listView = null;
	MainListAdapter listAdapter = null;
	
	/**
	 * Holds the order rows that listAdapter was built with in initViews.
	 */
	List<OrderInfo> listItems = null;
	
	/**
	 * Last order page returned by request 1014.
	 */
	OrderListResult pageData = null;
	
	/**
	 * Page number appended to the 1014 URL; starts at the first page.
	 */
	int pageNumber = 1;
	
	ImageView adImage1 = null;
	ImageView adImage2 = null;
	
	ImageView rightButton = null;
	
	TextView rightUpText = null;
	
	TextView locationText = null;
	
		private TextView menuTextLeft = null;
		private TextView menuTextMid = null;
		private TextView menuTextRight = null;
		
		private TextView menuTextFour = null;
		private TextView menuTextFive = null;
		private TextView menuTextSix = null;
		
	TextView pointText = null;
	
	MyViewPager adPager = null;
	
	LinearLayout pointLayout = null;
	
	private ScheduledExecutorService scheduler;
	private BroadcastReceiver locationReceiver; // unregistered in onDestroy

	private ApiClient api = null;
	
	/**
	 * Banners returned by request 1005; setupAdPager takes its size and image URLs, so it must be
	 * loaded first.
	 */
	List<BannerInfo> ads = null;
	
	AsyncImageLoader imageLoader = null;
	
	RelativeLayout adLayout = null;
	
	/**
	 * Position of the highlighted dot; selectPoint uses it to reset the old dot before
	 * highlighting the new one.
	 */
	private int currentPoint = 0;
	
	/**
	 * Banner position advanced by AdRotateTask while it holds the adPager lock.
	 */
	int adIndex = 0;
	
	AccessTokenHelper prefs = new AccessTokenHelper();
	
	private String accessToken;
	
	ProgressBar progressBar = null;
	
	/**
	 * Whole days since the epoch, from the account timestamp in seconds divided by 86400.
	 */
	int dayCount = 0;
	
	/**
	 * Read by showExitDialog case 2, which names element 0, so it needs at least one entry before
	 * that dialog opens.
	 */
	List<LocationInfo> cities;
	
	String location = null;
	
	/**
	 * Response of request 1011, the nearby lookup started by LocationReceiver.
	 */
	NearbyResult school;
	
	/**
	 * Responses of requests 1015, 1013 and 1012, in that order of fields.
	 */
	School bannerData = null;
	School sidData = null;
	School pathData = null;
	
	private LinearLayout banner1Layout = null;
	private LinearLayout banner2Layout = null;
	
	/**
	 * One ImageView per banner, in the same order as ads; the pager pages and the rotation modulus
	 * both come from it.
	 */
	private List<ImageView> adViews;
	
	String pendingTag = null;
	/**
	 * Used as the start of the request 1012 URL, with the access token appended.
	 */
	String pathPrefix = null;
	
	int unreadCount = 0;
	
/*===========================================================分割线=============================================================*/
	
	@SuppressLint("HandlerLeak") Handler handler = new MainHandler(this);
	
/*===========================================================分割线=============================================================*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Registers the location receiver, starts services and may post 2006 to the handler.
		initServices();
		
		// Must run before bindListeners, which attaches listeners to the views found here.
		initViews();
		
		bindListeners();
		
		// The progress bar is shown here before the first loads start.
		progressBar.setVisibility(View.VISIBLE);
		
		// Three independent threads: the first order page, the banner list and the splash images;
		// each call also opens the loading dialog.
		startLoad(1014, 1001);
		startLoad(1005, 1001);
		startLoad(1015, 1001);
		
	}
/*===========================================================分割线=============================================================*/
	
	private void initServices()
	{
		IntentFilter intentFilter = new IntentFilter();
		
		// Only broadcasts with this action reach LocationReceiver.
		intentFilter.addAction("bo.chi.dingwei");
		
		locationReceiver = new LocationReceiver();
		registerReceiver(locationReceiver, intentFilter);
		
		// The receiver is registered first, so a broadcast the service sends right after starting
		// already has a listener.
		startService(new Intent(MainActivity.this, PositioningService.class));
		
		PushAgent mPushAgent = PushAgent.getInstance(MainActivity.this);
		mPushAgent.enable();
		
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.sync();
		
		// Update checks are allowed on any network, not just Wi-Fi, before the check starts.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		
        UmengUpdateAgent.update(this);
        
        // A flag of 0 means the guide has not run; it is set to 1 before launching so the guide
        // opens only once.
        if(prefs.getGuideFlag(MainActivity.this) == 0)
        {
	        prefs.setGuideFlag(1, MainActivity.this);
	        startActivity(new Intent(MainActivity.this, DingweiActivity.class));
        }
        
        //有未读聊天消息时通知handler
        if(!"".equals(prefs.getUserName(MainActivity.this)) && EMChatManager.getInstance().getUnreadMsgsCount() > 0)
        {
            // The unread count is stored globally before message 2006 is posted, so it is already
            // set when the handler reads the queue.
            AppSettings.setUnreadCount(EMChatManager.getInstance().getUnreadMsgsCount());
            handler.sendMessage(handler.obtainMessage(2006));
        }
	}
/*===========================================================分割线=============================================================*/
	
	private void bindListeners()
	{
		// Each listener receives the activity so it can call back into its fields and methods.
		rightButton.setOnClickListener(new OpenLinkClickListener(this));
		locationText.setOnClickListener(new DingweiOpenListener(this));
		
		menuTextLeft.setOnClickListener(new NewGetExpressOpenListener(this));
		menuTextMid.setOnClickListener(new HelpOpenListener(this));
		menuTextRight.setOnClickListener(new CheckinOpenListener(this));
		
		menuTextFour.setOnClickListener(new CheckMainOpenListener(this));
		menuTextFive.setOnClickListener(new FirstTabClickListener(this));
		menuTextSix.setOnClickListener(new SecondTabClickListener(this));
		
		// Banner taps come through the pager's single-touch callback.
		adPager.setOnSingleTouchListener(new BannerClickListener(this));
		
		listView.setXListViewListener(new MainRefreshListener(this));
		listView.setOnItemClickListener(new OrderItemClickListener(this));
	}
/*===========================================================分割线=============================================================*/
	
	private void initViews()
	{
		listView = (XListView) findViewById(R.id.lv);
		
		listView = (XListView) findViewById(R.id.lv);
		// The column count is set before initLayout.
		listView.setColumnNumberV(1);
		listView.initLayout();
		
		rightUpText = (TextView) findViewById(R.id.right_up);
		
		rightButton = (ImageView) findViewById(R.id.right);
		
		progressBar = (ProgressBar) findViewById(R.id.pb);
		
		//获取主页顶部View对象
		View headView = getLayoutInflater().inflate(R.layout.main_lv_head, null);
		
		View footerView = getLayoutInflater().inflate(R.layout.main_lv_foot,null);
		
		banner1Layout = (LinearLayout) headView.findViewById(R.id.ll0);
		banner2Layout = (LinearLayout) headView.findViewById(R.id.ll1);
		
		adImage1 = (ImageView) headView.findViewById(R.id.iv1);
		adImage2 = (ImageView) headView.findViewById(R.id.iv2);
		
		locationText = (TextView) headView.findViewById(R.id.tv0);
		
		menuTextLeft = (TextView) headView.findViewById(R.id.tv1);
		menuTextMid = (TextView) headView.findViewById(R.id.tv2);
		menuTextRight = (TextView) headView.findViewById(R.id.tv5);
		menuTextFour = (TextView) headView.findViewById(R.id.tv6);
		menuTextFive = (TextView) headView.findViewById(R.id.tv7);
		menuTextSix = (TextView) headView.findViewById(R.id.tv8);
		
		pointText = (TextView) headView.findViewById(R.id.point_tv);
		
		adPager = (MyViewPager) headView.findViewById(R.id.ad_vp);
		
		pointLayout = (LinearLayout) headView.findViewById(R.id.gallery_point_ll);
		
		adLayout = (RelativeLayout) headView.findViewById(R.id.ad_rl);
		
		// The header and footer are inflated without a parent and then handed to the list.
		listView.setHeadView(headView);
		listView.setFootView(footerView);
		
		listItems = new ArrayList<OrderInfo>();
		
		//初始化适配器对象
		listAdapter = new MainListAdapter(this,listItems);
		
		//把适配器对象放入listView当中
		listView.setAdapter(listAdapter);
		
		api = new ApiClient(this);//初始化ApiClient对象
		
		imageLoader = new AsyncImageLoader(MainActivity.this);//初始化AsyncImageLoader对象
		
		imageLoader.showResource(adImage1, R.drawable.main_img_0, AppSettings.getScreenWidth());//主页位置广告条
		imageLoader.showResource(adImage2, R.drawable.test_002, AppSettings.getScreenWidth());
		
		// Heights keep fixed ratios of the screen width; for a 720 px screen, 720*215/719 gives
		// 215 px and 720*329/720 gives 329 px, with integer division.
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(AppSettings.getScreenWidth(), AppSettings.getScreenWidth() * 215 / 719);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(AppSettings.getScreenWidth(), AppSettings.getScreenWidth() * 329 /720);
		
		banner1Layout.setLayoutParams(lp1);
		banner2Layout.setLayoutParams(lp2);
		
		// The ad area is 9/25 of the width, so 720 px wide gives 259 px tall.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppSettings.getScreenWidth(), AppSettings.getScreenWidth() * 9 / 25);
		adLayout.setLayoutParams(lp);
		
		AccountHelper helper = new AccountHelper();
		
		String tsString = helper.getTimestamp();
		
		// A missing or empty timestamp becomes "0" so the parse below gets a number, giving
		// dayCount 0.
		if(tsString == null || tsString.length() == 0)
		{
			tsString = "0";
		}
		
		// For example, a timestamp of 172800 seconds gives day 2.
		dayCount = Integer.valueOf(tsString).intValue() / 86400;
		
		// The dot is shown when today's day number differs from the saved one and hidden when they
		// match.
		if(dayCount != Integer.valueOf(prefs.getSavedDay(MainActivity.this)).intValue())
		{
			pointText.setVisibility(View.VISIBLE);
		}
		else
		{
			pointText.setVisibility(View.INVISIBLE);
		}
	}
/*===========================================================分割线=============================================================*/

	final void startLoad(int what,int showMsg)//打开loading对话框，启动线程去加载远程数据
	{
		// The loading dialog opens on the calling thread before the worker starts; it is not
		// closed here.
		LoadingHelper.showLoading(MainActivity.this);
		new Thread(new BackgroundTaskRunnable(MainActivity.this, what, showMsg)).start();
	}
/*===========================================================分割线=============================================================*/
	
	final void loadData(int what) throws Exception//用来发起网络请求，加载远程数据
	{
		//获取当前登录用户的accessToken
		accessToken = prefs.getAccessToken(MainActivity.this);
		
		String url = null;
		
		// A code not listed here leaves every result field unchanged.
		switch(what)
		{
			case 1015:
				url = ApiConfig.mainInterfacePicUrl;
				bannerData = api.getSplashImages(url);
				break;
			case 1005:
					url = ApiConfig.bannerUrl;
				ads = api.getBanners(url);
				break;
			case 1011:
				url = ApiConfig.siteUrl + "/access_token/"
						+ accessToken + "/type/school";
				school = api.getNearbyWorkers(url);
				break;
			case 1014:
					// pageNumber is read at call time, so a caller changes the page by setting it
					// before startLoad(1014, ...).
					url = ApiConfig.officialHelpOrderListUrl + "/sid/" + prefs.getSid(MainActivity.this) 
							+ "/access_token/" + accessToken + "/page/" + pageNumber;
				pageData = api.getOrderList(url);
				break;
			case 1012:
				url = pathPrefix + "/access_token/" + accessToken;
				pathData = api.getUrlStatus(url);
				break;
			case 1013:
				// Sends the stored sid under the sid_arr path segment.
				url = ApiConfig.getActivityUrl + "/sid_arr/" + prefs.getSid(MainActivity.this);
				sidData = api.getTimestampInfo(url);
				break;
		}
	}
/*===========================================================分割线=============================================================*/
	
	private void addPointDots(int count)//添加广告点
	{
		// One params object is shared by all dots, with 10 px margins on the left and right.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		lp.setMargins(10, 0, 10 ,0);
		
		for(int i = 0; i < count; i ++)
		{
			ImageView point = new ImageView(MainActivity.this);
			point.setLayoutParams(lp);
			
			// The first dot starts highlighted, which matches the initial currentPoint of 0.
			if(i == 0)
			{
				point.setBackgroundResource(R.drawable.feature_point_cur);
			}
			else
			{
				point.setBackgroundResource(R.drawable.feature_point);
			}
			
			pointLayout.addView(point);
		}
	}
/*===========================================================分割线=============================================================*/
	
	public void selectPoint(int index)//广告点选择
	{
		View oldPoint = pointLayout.getChildAt(currentPoint);
        
        View newPoint = pointLayout.getChildAt(index);
        
        // An index with no dot, for example 5 when there are 3 dots, leaves the highlight and
        // currentPoint unchanged.
        if (oldPoint == null || newPoint == null)
        {
          return;
        }
        
        ImageView currentDot = (ImageView) oldPoint;
        ImageView selectedDot = (ImageView) newPoint;
        
        currentDot.setBackgroundResource(R.drawable.feature_point);
        selectedDot.setBackgroundResource(R.drawable.feature_point_cur);
        
        currentPoint = index;
	}
/*===========================================================分割线=============================================================*/
	
	protected void setupAdPager()
	{
		// One dot per banner, so dot positions line up with page positions.
		addPointDots(ads.size());
		
		AsyncImageLoader aLoader = new AsyncImageLoader(MainActivity.this);

		adViews = new ArrayList<ImageView>();
		
		for(int i = 0; i < ads.size(); i ++)
		{
			String coverUrl = ads.get(i).getImageUrl();
			ImageView view = new ImageView(MainActivity.this);
			
			// Each view shows the stub drawable until its image arrives.
			aLoader.display(view, coverUrl, 400, R.drawable.stub, -1, 400);
			
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			adViews.add(view);	
		}
		
		// The adapter reads adViews, so the list is built before it is set.
		adPager.setAdapter(new AdPagerAdapter());
		
		adPager.setOnPageChangeListener(new MainPageChangeListener(this));
	}
/*===========================================================分割线=============================================================*/
	
	@Override
	public void onStart()//添加轮播控制器
	{
		super.onStart();
		
		// A new executor is created on every start because an ExecutorService cannot run tasks
		// again after shutdown.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		 
		// The first tick comes after 1 second, then one every 5 seconds.
		scheduler.scheduleAtFixedRate
		(new AdRotateTask(), 1, 5, TimeUnit.SECONDS);//启动定时任务
	}
/*===========================================================分割线=============================================================*/
	
	@Override
	public void onStop()//离开页面时添加销毁轮播任务
	{
		super.onStop();
		
		// Stops further banner ticks until the next onStart.
		scheduler.shutdown();
		
		// Removes the chat listener and the activity entry that onResume added.
		EMChatManager.getInstance().unregisterEventListener(this);
		
		((ChatHelper)ChatHelper.getInstance()).removeActivity(this);
	}
/*===========================================================分割线=============================================================*/
	
	@Override
	protected void onDestroy()//注销定位广播
	{
		super.onDestroy();
		
		// Matches the registration made in initServices during onCreate.
		unregisterReceiver(locationReceiver);
	}
/*===========================================================分割线=============================================================*/
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)//点击返回键，提示退出程序
	{
		boolean ret = false;
		
		// Back is consumed and never passed to super, so the activity does not close here; the
		// exit dialog handles it.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog(0);
			ret = true;
		}
		else
		{
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
/*===========================================================分割线=============================================================*/
	
	final void showExitDialog(int what)
	{
		// The dialog is shown before its content view is set on its window.
		Dialog exitDialog = new Dialog(MainActivity.this,R.style.myDialogStyle);
		exitDialog.show();
		exitDialog.getWindow().setContentView(R.layout.mydialog_two);
		
		TextView title = (TextView) exitDialog.getWindow().findViewById(R.id.md_tv0);
		TextView msg = (TextView) exitDialog.getWindow().findViewById(R.id.md_tv1);
		TextView left = (TextView) exitDialog.getWindow().findViewById(R.id.md_tv2);
		TextView right = (TextView) exitDialog.getWindow().findViewById(R.id.md_tv3);
		
		// 0 asks to exit and 2 offers to switch location; any other value keeps the layout's own
		// texts.
		switch(what)
		{
			case 0:
				title.setText("退出 示例快递 ？");
				msg.setText("\n下次发快递和取快递记得告诉我哟！");
				
				left.setText("确定");
				right.setText("取消");
				break;
			case 2:
				title.setText("所在地变化！");
				msg.setText("\n您的所在地发生变化，是否切换至"+cities.get(0).getName());
				
				left.setText("不切换");
				right.setText("切换");
				break;
		}
		
		// Both listeners receive the same what code so they can act on the case that opened the
		// dialog.
		left.setOnClickListener(new DialogConfirmListener(this, exitDialog, what));
		right.setOnClickListener(new LocateDialogConfirmListener(this, exitDialog, what));
	}
/*===========================================================分割线=============================================================*/
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// The location label is refreshed on every resume from the saved name.
		location = prefs.getLocationName(MainActivity.this);
		locationText.setText(location);
		// A refresh flag of 1 reloads the order list; request 1013 below runs on every resume.
		if(AppSettings.getRefreshFlag() == 1)
		{
			startLoad(1014, 1001);
		}
		startLoad(1013, 1013);
		
		((ChatHelper)ChatHelper.getInstance()).addActivity(this);
		
		// Three event types are registered, but onEvent acts only on new and offline messages.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] {
				EMNotifierEvent.Event.EventNewMessage,
				EMNotifierEvent.Event.EventOfflineMessage,
				EMNotifierEvent.Event.EventConversationListChanged });
	}
/*===========================================================分割线=============================================================*/

	@Override
	public void onEvent(EMNotifierEvent event)
	{
		switch (event.getEvent())
		{
			case EventNewMessage:
				// A new message goes to the session notifier first, then 2006 is posted.
				EMMessage message = (EMMessage) event.getData();
				AppSession.getInstance().getNotifier().onNewMessage(message);
				handler.sendMessage(handler.obtainMessage(2006));
				break;
			case EventOfflineMessage:
				// Offline messages only post 2006, without notifying.
				handler.sendMessage(handler.obtainMessage(2006));
				break;
			// Conversation list changes fall through here with no action.
			default:
				break;
		}
	}
	
/*===========================================================分割线=============================================================*/

	private class AdRotateTask implements Runnable
	{//自定义处理选择广告任务类
	    /**
	     * Runs on the scheduler thread. It only advances the index and posts 1006, leaving the
	     * page change to the handler. Until setupAdPager has built adViews, and while there are no
	     * ads, a tick does nothing. With 3 ads, index 2 wraps to 0.
	     */
	    public void run()
	    {
	      synchronized (adPager)
	      {
	    	if (adViews == null || adViews.isEmpty()) {
	    		return;
	    	}
	    	adIndex = ((adIndex + 1) % adViews.size());
	        handler.sendMessage(handler.obtainMessage(1006));//告诉handler已切换
	      }
	    }
	}
	
/*===========================================================分割线=============================================================*/
  
	private class AdPagerAdapter extends PagerAdapter
	{//自定义处理广告条的putAdapter

		/**
		 * The page count and the pages both come from adViews, which setupAdPager builds; a later
		 * load replaces ads on its own thread (with null when it fails).
		 */
		@Override
		public int getCount()
		{
			return adViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			// instantiateItem returns the page view itself, so identity is enough to match a page
			// with its key.
			return arg0 == arg1;
		}

		/**
		 * Adds the banner view for this position to the pager and returns that same view as its
		 * key.
		 */
		@Override
		public Object instantiateItem(View container, int position)
		{
			((MyViewPager)container).addView(adViews.get(position));
			
			return adViews.get(position);
		}
		
		/**
		 * Removes the key view, which is the page view added in instantiateItem.
		 */
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((MyViewPager) container).removeView((View)object);
		}
	}
	
/*===========================================================分割线=============================================================*/
	
	private class LocationReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Reads the extra under the key "statue"; when it is absent this gives false.
			Boolean status = Boolean.valueOf(intent.getBooleanExtra("statue", false));
			if(status)
			{
				// A successful fix starts the nearby lookup, request 1011.
				startLoad(1011, 1011);
			}
			else
			{
				// On failure the label shows a prompt to tap and locate again; its click listener
				// is the one set in bindListeners.
				locationText.setText("定位失败，点击重新定位！");
			}
		}
	}
}
