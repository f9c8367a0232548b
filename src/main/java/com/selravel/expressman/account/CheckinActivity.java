/*
 * Daily check-in screen that reloads its data each time it resumes. loadData shows the progress
 * bar, marks loading and starts a CheckinLoadTask thread with a request code and a second code.
 * requestData runs the network call for one code and stores the result in a field. 1002 reads the
 * check-in detail using the saved access token, 1008 fetches the server time, and 1011 sends a
 * check-in signed with that token and time, so 1011 depends on 1002 and 1008 having run before it.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import helper.AccessTokenHelper;
import model.ApiResponse;
import app.api.ApiClient;
import app.express.ApiConfig;
import app.express.LoadingHelper;
import app.express.SignUtil;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

public class CheckinActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkin);
		findViews();
		bindListeners();
	}

	private TextView tvPoints = null;
	TextView tvDays = null;
	TextView tvTotal = null;
	TextView tvBonus = null;
	TextView tvRank = null;
	// 返回按钮
	private ImageView backButton = null;
	// 加载
	ProgressBar progressBar = null;
	// 今日签到
	private RelativeLayout layoutSign = null;
	private RelativeLayout layoutShare = null;
	private RelativeLayout layoutInvite = null;

	// 网络请求对象
	AccessTokenHelper apiClient = null;
	private String accessToken = null;
	/**
	 * tokenResponse holds the result of 1002 and signResponse the result of 1011; each request
	 * overwrites its own field.
	 */
	ApiResponse tokenResponse = null;
	ApiResponse signResponse = null;

	private ApiClient service = null;

	/**
	 * Set to true each time loadData starts a load.
	 */
	Boolean loading = false;
	/**
	 * Server time from request 1008, used in both the signature and the URL of 1011.
	 */
	String timestamp = null;

	Animation animation = null;
	// 通用消息处理器
	@SuppressLint("HandlerLeak")
	Handler handler = new CheckinHandler(this);

	/**
	 * 绑定的监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new CheckinCloseClickListener(this));

		tvPoints.setOnClickListener(new CheckinWebListener(this));
		tvTotal.setOnClickListener(new CheckinTotalClickListener(this));

		layoutSign.setOnClickListener(new CheckinSignClickListener(this));
		layoutShare.setOnClickListener(new CheckinFollowClickListener(this));
		layoutInvite.setOnClickListener(new CheckinAboutClickListener(this));
		
	}

	/**
	 * 获取控件引用
	 */
	private void findViews() {
		tvPoints = (TextView) findViewById(R.id.tv0);
		tvDays = (TextView) findViewById(R.id.tv1);
		tvTotal = (TextView) findViewById(R.id.tv2);
		tvBonus = (TextView) findViewById(R.id.tv3);
		tvRank = (TextView) findViewById(R.id.tv11);
		backButton = (ImageView) findViewById(R.id.left);

		progressBar = (ProgressBar) findViewById(R.id.pb);

		layoutSign = (RelativeLayout) findViewById(R.id.ll1_0);
		layoutShare = (RelativeLayout) findViewById(R.id.ll1_1);
		layoutInvite = (RelativeLayout) findViewById(R.id.ll1_2);

		// apiClient supplies the access token and service makes the HTTP calls; requestData needs
		// both, so findViews must run before any load.
		apiClient = new AccessTokenHelper();
		service = new ApiClient(this);
		animation = AnimationUtils.loadAnimation(this, R.anim.paopao_animation);
	}

	/**
	 * 加载数据
	 */
	final void loadData(final int what, final int whatHint) {
		LoadingHelper.checkNetwork(this);
		progressBar.setVisibility(View.VISIBLE);
		loading = true;
		// Each call starts a new thread, and requestData runs on it rather than on the UI thread.
		new Thread(new CheckinLoadTask(this, what, whatHint)).start();
	}

	/**
	 * @param what
	 * @throws Exception
	 */
	final void requestData(final int what) throws Exception {
		// Codes other than 1002, 1008 and 1011 do nothing; a failing call throws to the caller on
		// the loading thread.
		switch (what) {

		// 读签到详情
		case 1002:
			// The access token is read only here and reused by 1011.
			accessToken = apiClient.getAccessToken(this);
			String url = ApiConfig.signinGetUrl + "/access_token/"
					+ accessToken;
			tokenResponse = service.getSignInDetail(url);
			break;

		// 获得网络时间
		case 1008:
			timestamp = service.getTimestamp(ApiConfig.timeUrl);
			break;

		// 向服务器发送签到消息
		case 1011:
			// The signature input is "RP", the app key, the sign key, the access token and the
			// timestamp joined in that order, so changing any part or the order changes tokenKey.
			String tokenKey = SignUtil.sign("RP"
							+ ApiConfig.appKey
							+ ApiConfig.signKey
							+ accessToken + timestamp);
			// If 1002 or 1008 has not run yet, accessToken or timestamp is still null, and
			// concatenation writes "null" into both the signature and the URL.
			String postUrl = ApiConfig.signinPutUrl
					+ "/timestamp/" + timestamp + "/access_token/"
					+ accessToken + "/token/" + tokenKey;
			signResponse = service.getSignInStatus(postUrl);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, with 1001 as the second
		// code.
		loadData(1002, 1001);
	}
}
