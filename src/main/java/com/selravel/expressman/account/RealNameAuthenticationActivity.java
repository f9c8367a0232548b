/*
 * Lets the signed-in user submit a real name and ID number for verification, or shows details that
 * were already approved. onResume refreshes the session, then either shows the name and ID passed
 * in the intent or starts a status query. requestData shows the loading indicators and starts a
 * task on a new thread, giving it the activity and a success and a failure code. doRequest makes
 * the API call chosen by the code and stores its result in authResult or checkResult.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import app.api.ApiClient;
import app.express.ApiConfig;
import app.express.AppSettings;
import app.express.LoadingHelper;
import app.express.SignUtil;
import helper.AccessTokenHelper;
import app.device.DeviceInfoHelper;
import model.BalancePayOrder;
import model.IdCardResult;

/**
 * 实名认证
 *
 */
public class RealNameAuthenticationActivity extends BasicActivity   {
	RelativeLayout bindRealNameRow=null;
	RelativeLayout sureLayout=null;
	TextView statusText=null;//提示文本
	TextView nameLabel=null;
	TextView idLabel=null;
	TextView nameText=null;
	TextView idText=null;	
	private TextView phoneText=null;
	private TextView sureButton=null;
	EditText nameEdit=null;
	EditText idCardEdit=null;
	private ImageView backImage=null;
	private AccessTokenHelper userHelper=null;
	/**
	 * Set by refreshUserInfo on every resume. It goes into both the path and the signature of the
	 * submit request.
	 */
	String sessionId=null;
	/**
	 * realName and idCard are not filled in here. They must hold the entered values before code
	 * 1002 runs, because both go into the URL and idCard also goes into the signature.
	 */
	String realName=null;
	String idCard=null;
	private String accessToken=null;
	ProgressBar progressBar=null;//进度条
	BalancePayOrder authResult=null;
	private ApiClient api=null;
	DeviceInfoHelper util=null;
	IdCardResult checkResult=null;

	@SuppressLint("HandlerLeak")
	Handler handler=new RealNameAuthenticationHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_real_name_authentication);
		initViews();
		bindListeners();
	}

	/**
	 * Uses the in-memory user from AppSettings (its name and session) when one is held. Otherwise
	 * it falls back to the phone and session id that AccessTokenHelper returns for this context.
	 */
	private void refreshUserInfo() {
		if(AppSettings.getUserInfo()==null){
			phoneText.setText(userHelper.getPhone(this));
			sessionId=userHelper.getSessionId(this);
		}else{
			phoneText.setText(AppSettings.getUserInfo().getName());
			sessionId=AppSettings.getUserInfo().getSessionId();
		}
	}

	private void bindListeners() {
		backImage.setOnClickListener(new RealNameAuthenticationBackListener(this));
		sureButton.setOnClickListener(new RealNameAuthenticationSubmitListener(this));
		phoneText.setOnClickListener(new RealNameAuthenticationLocationListener(this));
	}

	private void initViews() {
		bindRealNameRow=(RelativeLayout) findViewById(R.id.rl0);
		sureLayout=(RelativeLayout) findViewById(R.id.rl_sure);
		statusText=(TextView) findViewById(R.id.tv0);
		nameLabel=(TextView) findViewById(R.id.tv1);
		idLabel=(TextView) findViewById(R.id.tv2);
		nameText=(TextView) findViewById(R.id.tv3);
		idText=(TextView) findViewById(R.id.tv4);
		sureButton=(TextView) findViewById(R.id.sure);
		nameEdit=(EditText) findViewById(R.id.rl0_et0);
		idCardEdit=(EditText) findViewById(R.id.rl0_et1);
		phoneText=(TextView) findViewById(R.id.rl0_et2);
		backImage=(ImageView) findViewById(R.id.left);
		userHelper=new AccessTokenHelper();
		api=new ApiClient(this);
		util=new DeviceInfoHelper();
		progressBar=(ProgressBar) findViewById(R.id.pb);
	}
	
	final void requestData(int successWhat,int failWhat) {
		LoadingHelper.show(this);
		progressBar.setVisibility(View.VISIBLE);
		Thread childThread=new Thread(new RealNameAuthenticationTask(this,successWhat,failWhat));
		childThread.start();	
	}

	/**
	 * The token is read again on every call, even for codes the switch ignores.
	 */
	final void doRequest(int actionWhat) throws Exception {
		accessToken=userHelper.getAccessToken(getApplicationContext());
		switch (actionWhat) {
		case 1002:
			String appSecret="rp";
			// The signature input is the literal prefix, session id, ID number and access token,
			// joined in that order. Changing the order or the members changes what SignUtil.sign
			// returns.
			String params=appSecret+sessionId+idCard+accessToken;
			appSecret=SignUtil.sign(params);
			// Only the name goes through SignUtil.encrypt, giving a path like
			// .../name/<encrypted>/idcard/<id>/sid/<sid>/token/<signature>/access_token/<token>.
			String url=ApiConfig.realNameAuthUrl+"/name/"+SignUtil.encrypt(realName)+"/idcard/"+idCard+"/sid/"
					+sessionId+"/token/"+appSecret+"/access_token/"+accessToken;
			authResult=api.getMessageResult(url);
			break;
		case 1011:
			String url2=ApiConfig.authStatusUrl+"/access_token/"+accessToken;
			checkResult=api.getIdCardVerify(url2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		refreshUserInfo();
		
		Intent intent=getIntent();
		String name=intent.getStringExtra("name");
		String id=intent.getStringExtra("id");
		// A missing or empty "name" extra starts the status query, with 1011 as the success code
		// and 1001 as the failure code. Otherwise the input row, labels and submit area are hidden
		// and the passed name and ID are shown as approved.
		if(name==null||name.length()==0) requestData(1011,1001);
		else{
			statusText.setText("身份信息已经审核通过");
			bindRealNameRow.setVisibility(View.GONE);
			nameLabel.setVisibility(View.GONE);
			idLabel.setVisibility(View.GONE);
			sureLayout.setVisibility(View.GONE);
			nameText.setVisibility(View.VISIBLE);
			idText.setVisibility(View.VISIBLE);
			nameText.setText(name);
			idText.setText(id);
		}
	}
	
}
