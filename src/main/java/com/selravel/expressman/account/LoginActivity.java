/*
 * Handles phone-and-password login and the calls that follow it, and records third-party accounts
 * in a local store. onCreate sets up the views, fills in the saved phone and registers the social
 * login handlers; listeners then call startTask, which runs a LoginTask on a new thread with start
 * and error ids. processTask does one network step per id and stores the result in a field: 1008
 * fetches the server time, 1002 sends the signed login, 1011 registers the push device token and
 * 1012 loads the user profile. Order matters: 1002 signs with the timestamp from 1008, and 1012
 * needs loginResult from 1002.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient;
import app.database.ExpressDao;
import app.express.ApiConfig;
import app.express.AppSettings;
import app.express.LoadingHelper;
import app.express.SignUtil;
import model.BalancePayOrder;
import model.LoginResult;
import model.UserInfo;
import share.ShareConfig;
import helper.AccessTokenHelper;
import helper.AccountHelper;

import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

public class LoginActivity extends BasicActivity {

	private ImageView backButton = null;
	EditText phoneEdit = null;
	EditText passwordEdit = null;

	private TextView registerText = null;
	private TextView forgetText = null;
	private TextView thirdLoginText = null;

	private TextView serviceText = null;
	private TextView agreementText = null;

	ProgressBar progressBar = null;

	/**
	 * Set before task 1002 from outside this class; all three go into both the signature and the
	 * login URL.
	 */
	String phone = null;
	String password = null;
	String timestamp = null;
	private ApiClient apiClient = null;
	LoginResult loginResult = null;
	private AccountHelper deviceInfo = null;
	AccessTokenHelper session = null;
	BalancePayOrder deviceTokenResult = null;

	UserInfo registerResult = null;

	UMSocialService socialService = null;
	private ExpressDao thirdPartyLogin = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initViews();
		bindListeners();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new LoginCloseListener(this));
		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		registerText.setOnClickListener(new LoginSubmitListener(this));
		forgetText.setOnClickListener(new RegisterOpenListener(this));
		thirdLoginText.setOnClickListener(new ResetPasswordOpenListener(this));

		serviceText.setOnClickListener(new WeixinLoginListener(this));
		agreementText.setOnClickListener(new QqLoginListener(this));
	}

	private void initViews() {
		AppSettings.setState(1);

		backButton = (ImageView) findViewById(R.id.left);

		phoneEdit = (EditText) findViewById(R.id.ed0);
		passwordEdit = (EditText) findViewById(R.id.ed1);

		registerText = (TextView) findViewById(R.id.tv0);
		forgetText = (TextView) findViewById(R.id.tv1);
		thirdLoginText = (TextView) findViewById(R.id.tv2);

		serviceText = (TextView) findViewById(R.id.ll0_tv0);
		agreementText = (TextView) findViewById(R.id.ll0_tv1);

		progressBar = (ProgressBar) findViewById(R.id.pb);

		phoneEdit.setBackgroundResource(R.drawable.et_bg_s);
		passwordEdit.setBackgroundResource(R.drawable.et_bg);
		thirdPartyLogin = new ExpressDao(this);
		apiClient = new ApiClient(this);
		session = new AccessTokenHelper();
		deviceInfo = new AccountHelper();
		// init has to run before getPhone so that the saved phone can prefill the field.
		session.init(this);

		phoneEdit.setText(session.getPhone(this));
		
		socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		// Registers the QQ single-sign-on handler and the WeChat config with the social SDK, so
		// the Weixin and QQ login listeners have handlers to use.
		new com.umeng.socialize.sso.UMQQSsoHandler(this, ApiConfig.qqAppId,
				ApiConfig.cipherKey).addToSocialSDK();
		new ShareConfig(this, ApiConfig.wechatAppId,
				ApiConfig.wechatAppSecret).register();
	}

	final void startTask(int startId, int errorId) {
		LoadingHelper.show(this);
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new LoginTask(this, startId, errorId)).start();
	}

	final void processTask(int taskId) throws Exception {
		switch (taskId) {
			case 1002:
				// The signature covers the raw password, while the URL carries it through
				// Uri.encode so that characters like '/' cannot break the path segments; phone and
				// timestamp are inserted unencoded.
				String acc = "RP" + ApiConfig.appKey + ApiConfig.signKey + phone + password + timestamp;
				String tok = SignUtil.sign(acc);
				String url = ApiConfig.expressLoginUrl + "/timestamp/" + timestamp + "/phone/"
						+ phone + "/password/" + Uri.encode(password) + "/token/" + tok;

				loginResult = apiClient.getLoginResult(url);
				break;
			// 获取时间
			case 1008:
				timestamp = apiClient.getTimestamp(ApiConfig.timeUrl);
				break;
			case 1011:
				// The push registration id is sent as the device token. The signature also
				// includes the device id from AccountHelper, which does not appear in the URL
				// itself.
				String dt = UmengRegistrar.getRegistrationId(this);
				String src = "RP" + ApiConfig.appKey + ApiConfig.signKey + deviceInfo.getDeviceId(this) + dt;
				String t = SignUtil.sign(src);
				String us = ApiConfig.devicetokenPutUrl + "/devicetoken/" + dt + "/token/" + t;
				deviceTokenResult = apiClient.getReasonResult(us);
				break;
			case 1012:
				// Throws NullPointerException if task 1002 has not yet stored a loginResult.
				String uu = ApiConfig.userInfoUrl + "/access_token/" + loginResult.getAccessToken();
				registerResult = apiClient.getUserProfile(uu);
				break;
			default:
				break;
		}
	}

	final void thirdPartyLogin(String uid, String name, String pro_icon,
			String sex, String phone, String loc_id) {
		// Looks the account up by uid and updates it if found, otherwise adds a new record with
		// the same fields.
		if (thirdPartyLogin.findUser(uid) != null) {
			thirdPartyLogin.updateUser(uid, name, pro_icon, sex, phone, loc_id);
		} else {
			thirdPartyLogin.addUser(uid, name, pro_icon, sex, phone, loc_id);
		}
	}
}
