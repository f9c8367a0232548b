/*
 * Shows a city list with an alphabet side bar and a header row that holds the current location.
 * onCreate reads flag, builds the views, fills the header from AppSettings, wires the listeners
 * and starts task 1002. That task runs on a new thread through DingweiTask and fetches the area
 * list from ApiConfig.ecitysUrl into remoteCities. While the screen is open, a LocationReceiver
 * refreshes the header whenever a location broadcast arrives. The side bar's letter popup is added
 * directly to the WindowManager, so the popup and the receiver are undone once, in either finish
 * or onDestroy, and the released flag records which.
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
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.adapter.LetterIndexAdapter;
import app.api.ApiClient;
import app.express.ApiConfig;
import app.express.AppSettings;
import app.express.LoadingHelper;
import model.LocationInfo;
import model.School;
import helper.AccessTokenHelper;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.SideBar;

import java.util.ArrayList;
import java.util.List;

public class DingweiActivity extends BasicActivity {

	private ListView cityList = null;
	private SideBar sideBar = null;
	private ImageView backButton = null;
	private View headerView = null;
	ProgressBar progressBar = null;

	private TextView toastView = null;
	private WindowManager windowManager;
	private TextView titleView = null;
	private TextView locationText = null;

	/**
	 * Starts empty and is the list the adapter displays; remoteCities keeps the raw download from
	 * task 1002 separately.
	 */
	List<School> cities = null;
	List<School> remoteCities = null;

	private ApiClient apiClient = null;
	AccessTokenHelper session = null;

	private String locatingText = "正在定位……";
	LocationInfo location = null;

	private LocationReceiver locationReceiver = null;

	LetterIndexAdapter cityAdapter = null;
	/**
	 * -1 when the launching intent carries no "flag" extra.
	 */
	int flag = -1;

	@SuppressLint("HandlerLeak")
	Handler handler = new DingweiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingwei);

		/** Get intent data */
		readFlag();

		/** Initialize */
		initViews();

		/** Bind data */
		showLocation();

		/** Binders */
		bindListeners();

		/** Load data */
		startTask(1002, 1001);
	}

	private void readFlag() {
		Intent intent = getIntent();
		flag = intent.getIntExtra("flag", -1);
	}

	private void showLocation() {
		location = AppSettings.getLocation();
		if (location != null) {
			// An id of "-1" marks a failed locate; when no location is stored at all, the default
			// locating text stays.
			if ("-1".equals(location.getId()))
				locatingText = "定位失败，请手动选择！";
			else
				locatingText = location.getName();
		}

		locationText.setText(locatingText);
	}

	private void bindListeners() {
		cityList.setOnItemClickListener(new DingweiItemClickListener(this));
		backButton.setOnClickListener(new DingweiCloseListener(this));
		locationText.setOnClickListener(new DingweiConfirmListener(this));
	}

	private void initViews() {
		locationReceiver = new LocationReceiver();
		// Only broadcasts with this action reach locationReceiver. Because onReceive runs on the
		// main thread, it cannot fire before initViews has set locationText.
		IntentFilter f = new IntentFilter();
		f.addAction("wotaotao.expressman.school");
		registerReceiver(locationReceiver, f);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("选择城市");
		cityList = (ListView) findViewById(R.id.lv);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		backButton = (ImageView) findViewById(R.id.left);
		progressBar = (ProgressBar) findViewById(R.id.pb);

		headerView = getLayoutInflater().inflate(R.layout.dingwei_lv_head, null);
		locationText = (TextView) headerView.findViewById(R.id.hd_tv);

		toastView = (TextView) LayoutInflater.from(this).inflate(R.layout.side_bar_toast,
				null);

		apiClient = new ApiClient(this);
		session = new AccessTokenHelper();

		// The header is added before setAdapter, which older ListView versions require. It also
		// shifts item positions by one in click callbacks.
		cityList.addHeaderView(headerView);
		toastView.setVisibility(View.INVISIBLE);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The popup is neither focusable nor touchable, so it floats over the list without taking
		// input away from the side bar beneath it.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
				LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(toastView, params);
		sideBar.setTextView(toastView);

		cities = new ArrayList<School>();
		cityAdapter = new LetterIndexAdapter(this, cities);
		cityList.setAdapter(cityAdapter);
		sideBar.setListView(cityList);
	}

	private void startTask(int startId, int errorId) {
		LoadingHelper.show(this);
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new DingweiTask(this, startId, errorId)).start();
	}

	final void processTask(int taskId) throws Exception {
		switch (taskId) {
			case 1002:

				String url = ApiConfig.ecitysUrl;
				remoteCities = apiClient.getAreas(url);

				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This screen also closes when the activity it opened with request 10001 returns result
		// 10002.
		if (requestCode == 10001
				&& resultCode == 10002) {
			finish();
		}
	}

	@Override
	public void finish() {
		// Repeating either call throws (removeView on a detached view, unregisterReceiver on an
		// unregistered receiver). Setting released stops onDestroy from running them a second
		// time.
		windowManager.removeView(toastView);
		unregisterReceiver(locationReceiver);
		released = true;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Destroyed without finish(): undo the window and receiver here instead.
		if (!released) {
			released = true;
			windowManager.removeView(toastView);
			unregisterReceiver(locationReceiver);
		}
		super.onDestroy();
	}

	// Whether the window and receiver from onCreate have been undone.
	private boolean released = false;

	private class LocationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra is named "statue" and defaults to false, so a broadcast without it counts
			// as a failed locate.
			Boolean locateFlag = intent.getBooleanExtra("statue", false);
			if (locateFlag) {
				showLocation();
			} else {
				locationText.setText("定位失败，请手动选择！");
			}
		}
	}
}
