/*
 * Runs the home screen. On creation it stores saved coordinates in AppUtils, registers for the
 * location broadcast, starts PositioningService and the push, feedback and update agents, then
 * starts the info list and ad list loads on background threads. callLoadData lets a load thread
 * reach loadData, which stores each reply in a field on the activity. setupBanner turns adList
 * into page views and matching dots. While the screen is started, a scheduler advances
 * bannerPosition every five seconds and posts message 1006. Back opens an exit dialog instead of
 * closing.
 */
package com.selravel.expressman.aapxl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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

import com.umeng.message.PushAgent;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myservice.PositioningService;
import com.selravel.expressman.myview.MyViewPager;
import com.selravel.expressman.myview.RefreshableView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import api.ExpressApi;
import network.ImageLoader;
import util.HttpHelper;
import helper.LocationInfoProvider;
import util.ActivityUtil;
import util.ApiConstants;
import util.AppUtils;
import model.AdInfo;
import model.School;
import model.SchoolDetail;

public class MainActivity extends BasicActivity {

	private ImageView rightImage = null;
	ImageView imageView0 = null, imageView1 = null;
	TextView locationText = null;
	private TextView infoText = null;
	MyViewPager adViewPager = null;
	private List<ImageView> bannerViews;
	private LinearLayout pointLayout = null;
	private ExpressApi dataService = null;
	List<AdInfo> schoolListUnused = null, adList = null;
	List<School> schoolList;
	SchoolDetail schoolInfo;
	private ScheduledExecutorService bannerScheduler;
	private LocationReceiver receiver; // unregistered in onDestroy
	private String accessToken;
	ImageLoader imageLoader = null;
	RelativeLayout adLayout = null;
	/**
	 * Index of the highlighted dot; selectPoint keeps it in step with the dot it last lit.
	 */
	private int currentPoint = 0;
	/**
	 * Page the rotation task moves to next, wrapping at the number of banner views.
	 */
	int bannerPosition = 0;
	RefreshableView refreshView = null;
	HttpHelper locationHelper = new HttpHelper();
	/**
	 * Set to 2 when the broadcast reports a failed fix; nothing else in this class changes it.
	 */
	int locationStatus = 0;
	ProgressBar loadingBar = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new MainHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initServices();
		findViews();
		bindListeners();
		loadingBar.setVisibility(View.VISIBLE);
		this.loadDataAsync(GET_INFO_LIST, LOAD_FLAG);
		this.loadDataAsync(GET_AD_LIST, LOAD_FLAG);
	}

	/**
	 * The receiver is registered before PositioningService starts, so a result the service
	 * broadcasts cannot arrive before anyone is listening.
	 */
	private void initServices() {
		LocationInfoProvider p = new LocationInfoProvider();
		AppUtils.setLatitude(p.getLatitude(this));
		AppUtils.setLongitude(p.getLongitude(this));
		// 注册接收定位结果的广播
		receiver = new LocationReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("bo.chi.dingwei");
		registerReceiver(receiver, filter);
		// 启动定位服务
		Intent serviceIntent = new Intent(this, PositioningService.class);
		startService(serviceIntent);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		new com.umeng.fb.FeedbackAgent(this).sync();
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		com.umeng.update.UmengUpdateAgent.update(this);
	}

	private void bindListeners() {
		rightImage.setOnClickListener(new RightClickListener(this));
		locationText.setOnClickListener(new LocationTextClickListener(this));
		infoText.setOnClickListener(new InfoTextClickListener(this));
		imageView0.setOnClickListener(new ImageView0ClickListener(this));
		imageView1.setOnClickListener(new ImageView1ClickListener(this));
		adViewPager.setOnSingleTouchListener(new AdTouchListener(this));
	}
	

	/**
	 * Reads the boolean extra "statue", which is false when absent. True starts the school
	 * location load; false records the failure and turns the location text into a prompt to tap
	 * and locate again.
	 */
	private class LocationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean statue = Boolean
					.valueOf(intent.getBooleanExtra("statue", false));
			if (statue)
				MainActivity.this.loadDataAsync(SCHOOL_LOCATION, LOAD_FLAG);
			else {
				locationStatus = 2;
				MainActivity.this.locationText.setText("定位失败，点击重新定位！");
			}
		}
	}

	private void findViews() {
		rightImage = (ImageView) this.findViewById(R.id.right);
		imageView0 = (ImageView) this.findViewById(R.id.iv0);
		imageView1 = (ImageView) this.findViewById(R.id.iv1);
		locationText = (TextView) this.findViewById(R.id.tv0);
		infoText = (TextView) this.findViewById(R.id.tv1);
		adViewPager = (MyViewPager) this.findViewById(R.id.ad_vp);
		pointLayout = (LinearLayout) this.findViewById(R.id.gallery_point_ll);
		adLayout = (RelativeLayout) this.findViewById(R.id.ad_rl);
		refreshView = (RefreshableView) this.findViewById(R.id.rv);
		refreshView.setRefreshListener(new RefreshListener());
		loadingBar = (ProgressBar) this.findViewById(R.id.pb);
		dataService = new ExpressApi(this);
		imageLoader = new ImageLoader(this);
		// The ad area spans the screen width at a 640:327 ratio. Multiplying before dividing keeps
		// integer precision, so a 1080-pixel width gives 1080 * 327 / 640 = 551 pixels.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				AppUtils.getScreenWidth(),
				(AppUtils.getScreenWidth() * 327 / 640));
		adLayout.setLayoutParams(param);
	}

	class RefreshListener implements com.selravel.expressman.myview.RefreshableView.OnRefreshListener {

		@Override
		public void onRefresh(RefreshableView view) {
			// Old dots are removed before reloading, so setupBanner can add a fresh set for the
			// new ad list instead of appending to the old one.
			pointLayout.removeAllViews();
			MainActivity.this.loadDataAsync(GET_INFO_LIST, LOAD_FLAG);
			MainActivity.this.loadDataAsync(GET_AD_LIST, LOAD_FLAG);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Request codes passed to loadData. LOAD_FLAG is passed as the flag to every MainLoadRunnable,
	 * and loadData itself never reads it.
	 */
	private static final int LOAD_FLAG = 1001, GET_INFO_LIST = 1002,
			SCHOOL_LOCATION = 1011, GET_AD_LIST = 1005;

	// ========================使用线程请求获取数据========================
	private void loadDataAsync(final int wh, final int flag) {
		// Each call runs on its own new thread, so the info and ad loads started together may
		// finish in either order.
		ActivityUtil.checkNetwork(this);
		new Thread(new MainLoadRunnable(this, wh, flag)).start();
	}

	// 供同包中的线程类调用
	static void callLoadData(MainActivity activity, int wh) throws Exception {
		activity.loadData(wh);
	}

	/**
	 * Runs on the load thread. Each case only fills a field, unknown codes do nothing, and API
	 * errors propagate to the caller.
	 */
	private void loadData(int wh) throws Exception {
		switch (wh) {
		case GET_INFO_LIST:
			schoolListUnused = dataService
					.getInfoList(ApiConstants.INFO_LIST_URL);
			break;

		case GET_AD_LIST:
			// Views change on the UI thread only; this runs on the load thread.
			runOnUiThread(new Runnable() {
				public void run() {
					adLayout.setVisibility(View.VISIBLE);
				}
			});
			adList = dataService.getAdList(ApiConstants.AD_LIST_URL);
			break;

		case SCHOOL_LOCATION:
			// The access token is read at request time and built into the school location URL
			// path.
			accessToken = locationHelper.getAccessToken(this);
			String sl_url = ApiConstants.SCHOOL_LOCATION_URL + "/access_token/"
					+ accessToken + "/type/school";
			schoolInfo = dataService.getSchoolDetail(sl_url);
			break;
		default:

		}
	}

	/**
	 * Builds count dot views sharing one LayoutParams with 10-pixel side margins. The first dot is
	 * drawn as current, matching the starting currentPoint of 0.
	 */
	private void addPointViews(int count) {

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(10, 0, 10, 0);

		for (int i = 0; i < count; i++) {
			ImageView view = new ImageView(this);
			view.setLayoutParams(param);
			if (i == 0) {
				view.setBackgroundResource(R.drawable.feature_point_cur);
			} else {
				view.setBackgroundResource(R.drawable.feature_point);
			}
			pointLayout.addView(view);
		}
	}

	/**
	 * Moves the highlight from currentPoint to pos. With three dots lit at 0, selectPoint(2) dims
	 * dot 0, lights dot 2 and stores 2. If either index has no child, nothing changes.
	 */
	public void selectPoint(int pos) {
		View currentView = this.pointLayout.getChildAt(currentPoint);
		View targetView = this.pointLayout.getChildAt(pos);

		if (null == currentView || null == targetView)
			return;

		ImageView currentIm = (ImageView) currentView;
		ImageView targetIm = (ImageView) targetView;

		currentIm.setBackgroundResource(R.drawable.feature_point);
		targetIm.setBackgroundResource(R.drawable.feature_point_cur);

		currentPoint = pos;

	}

	/**
	 * Needs adList loaded and the old dots cleared. It creates one dot and one image view per ad,
	 * starts each image loading, then installs a new adapter so the pager shows the new views.
	 */
	protected void setupBanner() {
		addPointViews(adList.size());
		ImageLoader loader = new ImageLoader(this);
		bannerViews = new ArrayList<ImageView>();

		for (int i = 0; i < adList.size(); i++) {
			ImageView view = new ImageView(this);
			loader.displayImage(view, adList.get(i).getImageUrl(),
					400,
					R.drawable.stub, -1, 400);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bannerViews.add(view);
		}

		adViewPager.setAdapter(new BannerPagerAdapter());
		adViewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	/**
	 * Serves the prebuilt bannerViews. Each page object is the view itself, which is why
	 * isViewFromObject compares identity.
	 */
	private class BannerPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Counts the pages built, since a later load replaces adList on its own thread.
			return bannerViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((MyViewPager) container).addView(bannerViews.get(position));

			return bannerViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((MyViewPager) container).removeView((View) object);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new executor is made on each start, because onStop shuts the old one down and a
		// shut-down executor accepts no tasks. The first tick comes after one second, then one
		// every five seconds.
		bannerScheduler = Executors.newSingleThreadScheduledExecutor();
		bannerScheduler.scheduleAtFixedRate(new BannerRotateTask(), 1L, 5L,
				TimeUnit.SECONDS);
	}

	private class BannerRotateTask implements Runnable {

		@Override
		public void run() {
			synchronized (adViewPager) {
				// Nothing to rotate until the banners are built, or when there are none.
				if (bannerViews == null || bannerViews.isEmpty()) {
					return;
				}
				// With three banners, position 2 advances to (2 + 1) % 3 = 0, back to the first
				// page; message 1006 is then posted for the handler.
				bannerPosition = (bannerPosition + 1) % bannerViews.size();
				handler.sendMessage(handler.obtainMessage(1006));
			}

		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops further rotation ticks while the screen is hidden.
		bannerScheduler.shutdown();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the Back key, so it opens the exit dialog instead of closing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.showExitDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	AlertDialog exitDialog = null;
	private TextView exitTitleText = null, exitMessageText = null,
			exitConfirmText = null, exitCancelText = null;

	/**
	 * Fills the four text views of the custom layout after show(), since the dialog sets up its
	 * default content while showing.
	 */
	private void showExitDialog() {
		exitDialog = new AlertDialog.Builder(this).create();
		exitDialog.show();
		exitDialog.getWindow().setContentView(R.layout.mydialog_2);
		exitTitleText = (TextView) exitDialog.getWindow().findViewById(
				R.id.md_tv0);
		exitMessageText = (TextView) exitDialog.getWindow().findViewById(
				R.id.md_tv1);
		exitConfirmText = (TextView) exitDialog.getWindow().findViewById(
				R.id.md_tv2);
		exitCancelText = (TextView) exitDialog.getWindow().findViewById(
				R.id.md_tv3);
		exitTitleText.setText("退出 快递侠 ？");
		exitMessageText.setText("\n下次发快递和取快递记得告诉我哟！");
		exitConfirmText.setText("确定");
		exitCancelText.setText("取消");
		exitConfirmText.setOnClickListener(new ExitConfirmClickListener(this));
		exitCancelText.setOnClickListener(new ExitCancelClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Rereads the stored location name on every resume, so a name stored while the screen was
		// hidden is shown on return.
		locationText.setText(locationHelper.getLocationName(this));

	}

}
