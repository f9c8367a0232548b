/*
 * Lists the schools of the area named by the "areaid" extra, with an alphabet side bar and a
 * header that shows the current location. initViews registers a receiver for location broadcasts
 * and adds a floating letter view to the window. finish() undoes both; if the activity is
 * destroyed without finish(), onDestroy undoes them, and released records that this was done.
 * showLocation fills the header from AppSession, and the receiver calls it again when a location
 * succeeds. loadSchools starts a SchoolLoadTask thread, and requestData(1002) puts the fetched
 * schools into areaSchools.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.adapter.LetterIndexAdapter;
import helper.AccessTokenHelper;
import model.LocationItem;
import model.School;
import app.api.ApiClient;
import app.express.ApiConfig;
import util.AppSession;
import app.express.LoadingHelper;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.SideBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchoolActivity extends BasicActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingwei);
		
		// readIntent runs first so that areaId is set before loadSchools starts a request with it.
		readIntent();
		initViews();
		// showLocation writes to locationText, which only exists once initViews has run.
		showLocation();
		bindListeners();
		
		// 1002 selects the school request in requestData; 1001 is the task's second code.
		loadSchools(1002, 1001);
	}

	/**
	 * 显示当前的定位结果
	 */
	private void showLocation() {
		// A null location keeps the default text, a code of "-1" shows the failure text, and any
		// other code shows the location's name.
		location = AppSession.getLocation();
		if (location != null) {
			if ("-1".equals(location.getCode())) {
				locatingText = "定位失败，请手动选择！";
			} else {
				locatingText = location.getName();
			}
		}
		locationText.setText(locatingText);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new SchoolItemClickListener(this));
		backButton.setOnClickListener(new SchoolCloseClickListener(this));
		locationText.setOnClickListener(new SchoolConfirmClickListener(this));
	}

	/**
	 * 读取跳转时携带的区域和来源标志
	 */
	private void readIntent() {
		Intent intent = getIntent();
		areaId = intent.getStringExtra("areaid");
		// flag is -1 when the caller passed none.
		flag = intent.getIntExtra("flag", -1);
	}

	// 定位结果的广播接收器
	private SchoolReceiver receiver = null;

	private void initViews() {
		receiver = new SchoolReceiver();
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach SchoolReceiver.
		filter.addAction("wotaotao.expressman.school");
		// Registered here and unregistered in finish() or onDestroy(); the two must stay paired.
		registerReceiver(receiver, filter);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("选择学校");
		listView = (ListView) findViewById(R.id.lv);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		backButton = (ImageView) findViewById(R.id.left);
		progressBar = (ProgressBar) findViewById(R.id.pb);

		// Inflated without a parent because it is added to the window as a separate overlay, not
		// placed inside the layout.
		letterToast = (TextView) LayoutInflater.from(this).inflate(
				R.layout.side_bar_toast, null);
		headerView = getLayoutInflater().inflate(R.layout.dingwei_lv_head, null);
		locationText = (TextView) headerView.findViewById(R.id.hd_tv);

		service = new ApiClient(this);
		apiClient = new AccessTokenHelper();

		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);
		letterToast.setVisibility(View.INVISIBLE);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		// The overlay is neither focusable nor touchable, so it never takes key focus or touches
		// away from the list beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// The overlay added here is removed in finish() or onDestroy().
		windowManager.addView(letterToast, lp);
		sideBar.setTextView(letterToast);

		// schools is the list the adapter shows and starts empty; fetched data arrives separately
		// in areaSchools.
		schools = new ArrayList<School>();
		adapter = new LetterIndexAdapter(this, schools);
		listView.setAdapter(adapter);
		sideBar.setListView(listView);
	}

	private void loadSchools(final int once, final int delay) {
		LoadingHelper.checkNetwork(this);
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new SchoolLoadTask(this, once, delay)).start();
	}

	/**
	 * Runs on the loading thread, and only 1002 does anything; a failed fetch throws to the
	 * caller.
	 */
	final void requestData(final int what) throws Exception {
		switch (what) {
		case 1002:
			// A null areaId would be appended to the URL as the text "null".
			String url = ApiConfig.eschoolsUrl
					+ "/areaid/" + areaId;
			areaSchools = service.getGroupedAreas(url);
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		// Both are undone before released is set, so onDestroy does not undo them again.
		windowManager.removeView(letterToast);
		this.unregisterReceiver(receiver);
		released = true;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Destroyed without finish(): undo the window and receiver here instead.
		if (!released) {
			released = true;
			windowManager.removeView(letterToast);
			this.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	// Whether the window and receiver from initViews have been undone.
	private boolean released = false;

	private TextView titleView;

	// 侧边栏、主要ListView
	private ListView listView = null;
	private View headerView = null;
	private SideBar sideBar = null;
	private TextView letterToast;
	private WindowManager windowManager;

	// 返回按钮
	private ImageView backButton = null;

	// 顶上的定位View
	private TextView locationText = null;

	// 加载
	ProgressBar progressBar = null;

	List<School> schools = null;
	List<School> areaSchools = null;
	private ApiClient service = null;
	private String areaId = null;

	AccessTokenHelper apiClient = null;
	private String locatingText = "正在定位……";

	LocationItem location = null;
	LetterIndexAdapter adapter = null;

	/** 由哪个页面跳转过来的标志 */
	int flag = -1;

	// 通用消息处理器
	@SuppressLint("HandlerLeak")
	Handler handler = new CheckinHandler2(this);

	/**
	 * 接收定位结果的广播接收器
	 */
	private class SchoolReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean locationStatue = Boolean.valueOf(intent.getBooleanExtra(
					"statue", false));
			if (locationStatue) {
				showLocation();
			} else {
				locationText.setText("定位失败，请手动选择！");
			}
		}

	}
}
