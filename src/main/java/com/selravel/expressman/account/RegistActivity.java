/*
 * Registers a new account by phone number, password and SMS code. onCreate looks up the views,
 * sets field backgrounds, builds the code countdown and attaches listeners. requestData starts a
 * task thread with a success and a failure code, and doRequest performs the call for that code.
 * The calls depend on each other: a server timestamp (1008 or 1009) must be fetched before the SMS
 * request (1007) or registration (1002), and the profile fetch (1012) reads the token from
 * registerResult. submitInfo then stores the account locally.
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
 * 注册页面
 * 
 *
 */
public class RegistActivity extends BasicActivity  {
	private ImageView backImage=null;
	EditText phoneEdit=null;
	EditText passwordEdit=null;
	EditText authCodeEdit=null;
	EditText referrerEdit=null;
	private TextView sendCodeButton=null;
	private TextView loginButton=null;
	private TextView agreementText=null;
	
	String phone=null;
	String password=null;
	/**
	 * Sent as the referrer path segment unless it is replaced before code 1002 runs.
	 */
	String referrerCode="12345";
	String authCode=null;
	
	CodeCountDownTimer countDownTimer=null;
	
	/**
	 * Cleared by codes 1008 and 1002. Nothing in this class sets it back to true.
	 */
	Boolean canRegister=true;
	ProgressBar progressBar=null;//进度条
	private ApiClient api=null;
	String timestamp=null;
	LoginResult registerResult=null;
	BalancePayOrder sendCodeResult=null;
	BalancePayOrder deviceResult=null;
	private AccountHelper deviceInfo=null;
	AccessTokenHelper userHelper=null;	
	UserInfo accessTokenResult=null;
	private ExpressDao signupHelper=null;

	@SuppressLint("HandlerLeak")
	Handler handler=new RegistHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		initViews();
		bindListeners();
	}
	
	private void bindListeners() {
		backImage.setOnClickListener(new RegistBackListener(this));
		phoneEdit.setOnFocusChangeListener(new RegistFocusFirstListener(this));
		passwordEdit.setOnFocusChangeListener(new RegistFocusSecondListener(this));
		authCodeEdit.setOnFocusChangeListener(new RegistFocusThirdListener(this));
		referrerEdit.setOnFocusChangeListener(new RegistFocusFourthListener(this));
		sendCodeButton.setOnClickListener(new RegistSendCodeListener(this));
		loginButton.setOnClickListener(new RegistAgreementListener(this));
		agreementText.setOnClickListener(new RegistSubmitListener(this));
	}

	private void initViews() {
		backImage=(ImageView) findViewById(R.id.left);
		phoneEdit=(EditText) findViewById(R.id.ed0);
		passwordEdit=(EditText) findViewById(R.id.ed1);
		authCodeEdit=(EditText) findViewById(R.id.ed2);
		referrerEdit=(EditText) findViewById(R.id.ed3);
		sendCodeButton=(TextView) findViewById(R.id.tv0);
		loginButton=(TextView) findViewById(R.id.tv2);
		agreementText=(TextView) findViewById(R.id.tv3);
		progressBar=(ProgressBar) findViewById(R.id.pb);
		// The phone field starts with the et_bg_s background and the other three with et_bg.
		phoneEdit.setBackgroundResource(R.drawable.et_bg_s);
		passwordEdit.setBackgroundResource(R.drawable.et_bg);
		authCodeEdit.setBackgroundResource(R.drawable.et_bg);
		referrerEdit.setBackgroundResource(R.drawable.et_bg);
		
		// Runs for 60000 ms in 1000 ms steps, which is 60 ticks, and drives sendCodeButton.
		countDownTimer=new CodeCountDownTimer(60000L,1000L,sendCodeButton,1);
		
		api=new ApiClient(this);
		deviceInfo=new AccountHelper();
		userHelper=new AccessTokenHelper();
		
		signupHelper=new ExpressDao(this);
	}
		
	final void requestData(int successWhat,int failWhat) {
		LoadingHelper.show(this);
		progressBar.setVisibility(View.VISIBLE);
		Thread childThread=new Thread(new RegistTask(this,successWhat,failWhat));
		childThread.start();	
	}
	
	final void doRequest(int actionWhat) throws Exception {
		switch (actionWhat) {
		case 1008:
			canRegister=false;
			// Codes 1008 and 1009 both fetch the server time. Only 1008 also blocks further
			// registration.
			timestamp=api.getTimestamp(ApiConfig.timeUrl);
			break;
		case 1009:
			timestamp=api.getTimestamp(ApiConfig.timeUrl);
			break;
		case 1007:
			// Signed over the prefix, app key, sign key, phone and timestamp. If no timestamp has
			// been fetched yet, Java string concatenation inserts "null" into both the signature
			// and the URL.
			String appSecret="RP"+ApiConfig.appKey+ApiConfig.signKey+phone+timestamp;
			appSecret=SignUtil.sign(appSecret);
			String url=ApiConfig.phoneVerifySmsUrl+"/phone/"+phone+"/timestamp/"+timestamp+"/token/"+appSecret;
			sendCodeResult=api.getStatusResult(url);
			break;
		case 1002:
			canRegister=false;
			// The raw password goes into the signature, but the URL carries it through Uri.encode.
			// The nickname is "wtt_" plus the phone, so 12345678901 becomes wtt_12345678901.
			String appSecret3="RP"+ApiConfig.appKey+ApiConfig.signKey+phone+password+timestamp+authCode;
			appSecret3=SignUtil.sign(appSecret3);
			String nick="wtt_"+phone;
			String url3=ApiConfig.expressRegUrl+"/timestamp/"+timestamp+"/phone/"+phone+"/password/"+Uri.encode(password)+"/token/"+appSecret3+
					"/authcode/"+authCode+"/referrer/"+referrerCode+"/nick/"+nick;
			registerResult=api.getLoginResult(url3);
			break;
		case 1011:
			String token=UmengRegistrar.getRegistrationId(this);
			// The signature covers the device id from AccountHelper, while the URL carries only
			// the push registration id from UmengRegistrar.
			String appSecret4="RP"+ApiConfig.appKey+ApiConfig.signKey+
					deviceInfo.getDeviceId(this)+token;
			appSecret4=SignUtil.sign(appSecret4);
			String url4=ApiConfig.devicetokenPutUrl+"/devicetoken/"+token+"/token/"+appSecret4;
			deviceResult=api.getReasonResult(url4);
			break;
		case 1012:
			// If code 1002 has not produced registerResult, this dereference throws and the
			// exception leaves doRequest.
			String url5=ApiConfig.userInfoUrl+"/access_token/"+registerResult.getAccessToken();
			accessTokenResult=api.getUserProfile(url5);
			break;
		default:
			break;
		}
	}

	final void submitInfo(String phone,String name,String token,						
			String sessionId,String sessionExpires,String accessToken) {
		// Works as an upsert keyed by phone: an existing row is updated, otherwise a new one is
		// added.
		if(signupHelper.findUser(phone)!=null){
			signupHelper.updateUser(phone, name, token, sessionId,
					sessionExpires, accessToken);
		}else{
			signupHelper.addUser(phone, name, token, sessionId,
					sessionExpires, accessToken);
		}
	}
	
}
