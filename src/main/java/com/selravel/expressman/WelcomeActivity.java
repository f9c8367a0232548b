/*
 * Splash screen that checks connectivity on each resume before moving on to the tab screen. With a
 * network it starts a SplashDelayTask thread when AppSettings says the splash should show. Without
 * one it shows a dialog whose buttons exit or open network settings. startLoading and showAd each
 * start their own background thread, and navigateToMain ends the screen.
 */
package com.selravel.expressman;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiClient;
import model.AdInfo;
import helper.AccessTokenHelper;
import app.express.AppSettings;
import app.express.LoadingHelper;

import com.selravel.expressman.myactivity.BasicActivity;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BasicActivity {
	int counter = 0;
	ApiClient apiClient = null;
	ImageView adImage = null;
 	
	AdInfo commonApi = null;
	/**
	 * Built during construction on the main thread, so messages it receives run there.
	 */
	Handler handler = new WelcomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		setupViews();
		apiClient = new ApiClient(WelcomeActivity.this);
	}

	private void startCountdown() {
		new Thread(new SplashDelayTask(this)).start();
	}
    
	private void showNetworkErrorDialog() {
		Dialog networkErrorDialog = new Dialog(WelcomeActivity.this, R.style.myDialogStyle);
		networkErrorDialog.show();
		networkErrorDialog.getWindow().setContentView(R.layout.mydialog_two);
		TextView title = (TextView) networkErrorDialog.getWindow().findViewById(R.id.md_tv0);
		TextView content = (TextView) networkErrorDialog.getWindow().findViewById(R.id.md_tv1);
		TextView leftBtn = (TextView) networkErrorDialog.getWindow().findViewById(R.id.md_tv2);
		TextView rightBtn = (TextView) networkErrorDialog.getWindow().findViewById(R.id.md_tv3);

		title.setText("网络异常！");
		content.setText("您的手机没有连接网络。\n请点击“设置网络”，连接WIFI或者数据。");
		leftBtn.setText("退出");
		rightBtn.setText("设置网络");

		leftBtn.setOnClickListener(new NetworkDialogExitListener(this, networkErrorDialog));
		rightBtn.setOnClickListener(new NetworkDialogSettingsListener(this, networkErrorDialog));
	}

/*
 * 重载的方法
 * onResume()
 * 	判断网络是否可用
 * 	没网络则弹窗
 * */
	@Override
	public void onResume() {
		super.onResume();
		//执行网络状态判断
		Boolean networkStatus = LoadingHelper.isNetworkAvailable(getApplicationContext());
		// Runs on every resume, so coming back after enabling a network rechecks and proceeds.
		if (networkStatus) {
			AppSettings.setNetworkAvailable(true);
			if (AppSettings.shouldShowSplash()) {
				startCountdown();
			}
		} else {
			showNetworkErrorDialog();
		}
	}

 	AccessTokenHelper tokenStore;


 	//	执行载入配置
	final void startLoading() {
		new Thread(new LoadSettingsTask(WelcomeActivity.this)).start();
	}

	private void setupViews() {
		// findViews must run first, or bindListeners would attach to null views.
		findViews();
		bindListeners();
	}

	private void bindListeners() {
		adImage.setOnClickListener(new AdClickListener(this));
		closeImage.setOnClickListener(new CloseAdClickListener(this));
	}

	private ImageView closeImage = null;
	private void findViews() {
		adImage = (ImageView) findViewById(R.id.adblink_iv);
		closeImage = (ImageView) findViewById(R.id.closed_iv);
	}

	/**
	 * Reveals the ad and its close button, then runs an AdDelayTask with the given duration on a
	 * new thread.
	 */
	final void showAd(final int adDuration) {
		adImage.setVisibility(View.VISIBLE);
		closeImage.setVisibility(View.VISIBLE);
		new Thread(new AdDelayTask(WelcomeActivity.this, adDuration)).start();
	}

/* 启动TabbarActivity
 * 修改了AppSettings*/
	final void navigateToMain() {
		
		// finish runs either way, so when canEnterMain is false the splash closes without opening
		// the tabs.
		if (AppSettings.canEnterMain()) {
			Intent intent = new Intent(WelcomeActivity.this, TabbarActivity.class);
			startActivity(intent);
			AppSettings.setMainStarted(true);
		}
		finish();
	}
	
}
