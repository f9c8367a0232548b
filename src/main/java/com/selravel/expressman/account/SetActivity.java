/*
 * Settings screen whose logout row appears only when the starting intent marks the user as logged
 * in. onCreate reads that flag before initViews, because initViews uses it to show or hide the
 * quit layout. showLogoutDialog opens a two-button confirm dialog. requestData runs a task thread
 * with a success and a failure code, and doRequest sends the signed logout call.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import app.api.ApiClient;
import app.express.ApiConfig;
import app.express.LoadingHelper;
import app.express.SignUtil;
import helper.AccessTokenHelper;
import helper.AccountHelper;

/**
 * 设置页面
 *
 */
public class SetActivity extends BasicActivity{
	private TextView quitButton=null;
	private TextView firstItem=null;
	private TextView secondItem=null;
	private TextView thirdItem=null;
	private TextView fourthItem=null;
	private ImageView backImage=null;
	
	ProgressBar progressBar=null;//进度条
	private ApiClient api=null;
	AccessTokenHelper userHelper=null;
	private AccountHelper deviceInfo=null;
	/**
	 * Stays false unless the intent carries "islogin" set to true.
	 */
	private Boolean isLogin=false;
	RelativeLayout quitLayout=null;
	
	@SuppressLint("HandlerLeak")
	Handler handler=new SetHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		readLoginState();
		initViews();
		bindListeners();
	}
	
	private void readLoginState() {
		Intent intent=getIntent();
		isLogin=intent.getBooleanExtra("islogin", false);
	}

	private void bindListeners() {
		backImage.setOnClickListener(new SetBackListener(this));
		quitButton.setOnClickListener(new SetQuitListener(this));
		firstItem.setOnClickListener(new SetFirstItemListener(this));
		secondItem.setOnClickListener(new SetSecondItemListener(this));
		thirdItem.setOnClickListener(new SetThirdItemListener(this));
		fourthItem.setOnClickListener(new SetFourthItemListener(this));
	}

	private void initViews() {
		quitButton=(TextView) findViewById(R.id.quit);
		firstItem=(TextView) findViewById(R.id.tv0);
		secondItem=(TextView) findViewById(R.id.tv1);
		thirdItem=(TextView) findViewById(R.id.tv2);
		fourthItem=(TextView) findViewById(R.id.tv3);
		progressBar=(ProgressBar) findViewById(R.id.pb);
		backImage=(ImageView) findViewById(R.id.left);
		quitLayout=(RelativeLayout) findViewById(R.id.rl_quit);
		// Reads isLogin, so readLoginState has to run first. Called in the other order, the row
		// would always stay hidden.
		if(isLogin){
			quitLayout.setVisibility(View.VISIBLE);
		}else{
			quitLayout.setVisibility(View.GONE);
		}
		
		api=new ApiClient(this);
		deviceInfo=new AccountHelper();
		userHelper=new AccessTokenHelper();	
	}

	/**
	 * The dialog is shown before its window content is set, and the four views are then looked up
	 * in that window. Both button listeners receive the dialog so they can act on it.
	 */
	final void showLogoutDialog() {
		final Dialog dialog=new Dialog(this, R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_two);
		TextView topic=(TextView) dialog.getWindow().findViewById(R.id.md_tv0);
		TextView message=(TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		TextView btn1=(TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		TextView btn2=(TextView) dialog.getWindow().findViewById(R.id.md_tv3);
		topic.setText("您确定要注销账户吗？");
		message.setText("\n记得下次取快递、发快递告诉我哟！");
		
		btn1.setOnClickListener(new SetLogoutFirstListener(this, dialog));
		btn2.setOnClickListener(new SetLogoutSecondListener(this, dialog));
	}
	
	final void requestData(int successWhat,int failWhat) {
		LoadingHelper.show(this);
		progressBar.setVisibility(View.VISIBLE);
		Thread childThread=new Thread(new SetTask(this,successWhat,failWhat));
		childThread.start();	
	}

	final void doRequest(int actionWhat) throws Exception {
		// The token is read before the switch, so even codes with no case cause a read.
		String accessToken=userHelper.getAccessToken(this);
		switch (actionWhat) {
		case 1011:
			// The device id is used only inside the signature, together with the app key, sign key
			// and access token. The URL carries the access token and the signature.
			String devicetoken=deviceInfo.getDeviceId(this);
			String appSecret="RP"+ApiConfig.appKey+ApiConfig.signKey+devicetoken+accessToken;
			appSecret=SignUtil.sign(appSecret);
			String url=ApiConfig.expressLogoutUrl+"/access_token/"+accessToken+"/token/"+appSecret;			
			// The result is discarded. Whether logout succeeded is not recorded here.
			api.getReasonResult(url);
			break;
		default:
			break;
		}
	}

}
