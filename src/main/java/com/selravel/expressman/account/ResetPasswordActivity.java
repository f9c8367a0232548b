/*
 * Resets the password of a phone account through an SMS code. The phone field is prefilled with
 * the saved number. The request flow matches registration: fetch a server timestamp (1008 or
 * 1009), send the code (1007), then submit the reset (1002). Later calls read the access token
 * from resetResult: 1013 calls the stop-server endpoint and 1014 fetches the profile. submitInfo
 * writes the account to the local store, and requestData runs each call on a new thread with a
 * success and a failure code.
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

import com.umeng.message.UmengRegistrar;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import app.api.ApiClient;
import app.database.ExpressDao;
import app.express.ApiConfig;
import app.express.LoadingHelper;
import app.express.SignUtil;
import helper.AccessTokenHelper;
import helper.AccountHelper;
import helper.CodeCountDownTimer;
import model.BalancePayOrder;
import model.LoginResult;
import model.UserInfo;

/**
 * 显示修改密码的页面
 *
 */
public class ResetPasswordActivity extends BasicActivity{
	private ImageView backImage=null;
	EditText phoneEdit=null;
	EditText passwordEdit=null;
	EditText authCodeEdit=null;
	private TextView sendCodeButton=null;
	private TextView submitButton=null;
	
	String phone=null;
	String password=null;
	String authCode=null;
		
	CodeCountDownTimer countDownTimer=null;
	
	Boolean canSubmit=true;
	ProgressBar progressBar=null;//进度条
	private ApiClient api=null;
	String timestamp=null;
	LoginResult resetResult=null;
	BalancePayOrder sendCodeResult=null;
	BalancePayOrder deviceResult=null;
	BalancePayOrder tokenResult=null;
	/**
	 * Both helpers are created with the object, unlike the views, so initViews can use userHelper
	 * before onCreate finishes.
	 */
	private AccountHelper deviceInfo=new AccountHelper();
	AccessTokenHelper userHelper=new AccessTokenHelper();	
	UserInfo accessTokenResult=null;
	private ExpressDao signupHelper=null;

	@SuppressLint("HandlerLeak")
	Handler handler=new ResetPasswordHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reset_password);
		initViews();
		bindListeners();
	}
	
	private void bindListeners() {
		backImage.setOnClickListener(new ResetPasswordBackListener(this));
		phoneEdit.setOnFocusChangeListener(new ResetPasswordFocusFirstListener(this));
		passwordEdit.setOnFocusChangeListener(new ResetPasswordFocusSecondListener(this));
		authCodeEdit.setOnFocusChangeListener(new ResetPasswordFocusThirdListener(this));
		sendCodeButton.setOnClickListener(new ResetPasswordSendCodeListener(this));
		submitButton.setOnClickListener(new ResetPasswordSubmitListener(this));
	}

	private void initViews() {
		backImage=(ImageView) findViewById(R.id.left);
		phoneEdit=(EditText) findViewById(R.id.ed0);
		passwordEdit=(EditText) findViewById(R.id.ed1);
		authCodeEdit=(EditText) findViewById(R.id.ed2);
		sendCodeButton=(TextView) findViewById(R.id.tv0);
		submitButton=(TextView) findViewById(R.id.tv1);
		progressBar=(ProgressBar) findViewById(R.id.pb);
		phoneEdit.setBackgroundResource(R.drawable.et_bg_s);
		passwordEdit.setBackgroundResource(R.drawable.et_bg);
		authCodeEdit.setBackgroundResource(R.drawable.et_bg);
		
		// A 60-second countdown in one-second ticks (60 updates) on the send-code button.
		countDownTimer=new CodeCountDownTimer(60000L,1000L,sendCodeButton,1);
		
		api=new ApiClient(this);
		// Fills the phone field with the number saved in AccessTokenHelper, so a returning user
		// only enters a new password and code.
		phoneEdit.setText(userHelper.getSavedPhone(this));
		signupHelper=new ExpressDao(this);		
	}

	final void requestData(int successWhat,int failWhat) {
		LoadingHelper.show(this);
		progressBar.setVisibility(View.VISIBLE);
		Thread childThread=new Thread(new ResetPasswordTask(this,successWhat,failWhat));
		childThread.start();	
	}
	
	final void doRequest(int actionWhat) throws Exception {
		switch (actionWhat) {
		case 1008:
			// Only 1008 clears canSubmit. Both 1008 and 1009 replace the timestamp used by the
			// later signatures.
			canSubmit=false;
			timestamp=api.getTimestamp(ApiConfig.timeUrl);
			break;
		case 1009:
			timestamp=api.getTimestamp(ApiConfig.timeUrl);
			break;
		case 1007:
			// The timestamp must already be fetched. A null value is concatenated as "null" into
			// both the signature and the URL.
			String appSecret="RP"+ApiConfig.appKey+ApiConfig.signKey+phone+timestamp;
			appSecret=SignUtil.sign(appSecret);
			String url=ApiConfig.phoneVerifySmsUrl+"/phone/"+phone+"/timestamp/"+timestamp+"/token/"+appSecret;
			sendCodeResult=api.getStatusResult(url);
			break;
		case 1002:
			canSubmit=false;
			// The signature takes the password unencoded, but the URL sends Uri.encode(password).
			// A password with a slash or space is therefore signed as typed and escaped only in
			// the path.
			String appSecret3="RP"+ApiConfig.appKey+ApiConfig.signKey+phone+password+timestamp+authCode;
			appSecret3=SignUtil.sign(appSecret3);
			String url3=ApiConfig.expressRepassUrl+"/timestamp/"+timestamp+"/phone/"+phone+"/password/"+Uri.encode(password)+"/token/"+appSecret3+
					"/authcode/"+authCode;
			resetResult=api.getLoginResult(url3);
			break;
		case 1011:
			String token=UmengRegistrar.getRegistrationId(this);
			// The signature includes the device id, which does not appear in the URL.
			String appSecret4="RP"+ApiConfig.appKey+ApiConfig.signKey+
					deviceInfo.getDeviceId(this)+token;
			appSecret4=SignUtil.sign(appSecret4);
			String url4=ApiConfig.devicetokenPutUrl+"/devicetoken/"+token+"/token/"+appSecret4;
			deviceResult=api.getReasonResult(url4);
			break;
		case 1013:
			// Codes 1013 and 1014 both need a resetResult from code 1002. Without one, the
			// dereference throws out of doRequest.
			String url5=ApiConfig.stopServerUrl+"/access_token/"+resetResult.getAccessToken();
			tokenResult=api.getMessageResult(url5);
			break;
		case 1014:
			String url6=ApiConfig.userInfoUrl+"/access_token/"+resetResult.getAccessToken();
			accessTokenResult=api.getUserProfile(url6);
			break;
		default:
			break;
		}
	}

	final void submitInfo(String phone,String name,String token,						
			String sessionId,String sessionExpires,String accessToken) {
		// Keyed by phone: an existing local user is updated, otherwise one is inserted.
		if(signupHelper.findUser(phone)!=null){
			signupHelper.updateUser(phone, name, token, sessionId,
					sessionExpires, accessToken);
		}else{
			signupHelper.addUser(phone, name, token, sessionId,
					sessionExpires, accessToken);
		}
	}
	
}
