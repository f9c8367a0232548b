/*
 * Collects a complaint reason for one order and submits it to the server, with network work run on
 * a background thread. The order id comes from the launching Intent. Reason selections and typed
 * text reach the reason and flag fields through listeners that are given this activity.
 * startRequest shows the spinner and starts a ComplaintRequestTask. doRequest performs the call
 * for a request code: 1008 stores a server timestamp, and 1002 signs and posts the complaint using
 * that timestamp. The result lands in submitResult for ComplaintHandler to act on.
 */
package com.selravel.expressman.order;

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

import helper.AccessTokenHelper;
import app.api.ApiClient;
import app.api.ApiClient2;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.SignUtil;
import model.OrderResult;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ComplaintActivity extends BasicActivity {
	
	private ImageView backButton;
	
	private RelativeLayout reasonLayout1,reasonLayout2,reasonLayout3;
	ImageView reasonIcon1,reasonIcon2,reasonIcon3;
	
	ImageView reasonIcon4;
	EditText reasonEdit;
	
	private TextView submitButton;
	
	ProgressBar progressBar;
	
	/**
	 * Selection state for the reason options. These are package-visible so the listener classes
	 * can update them.
	 */
	int reasonFlag1=0,reasonFlag2=0,reasonFlag3=0,reasonFlag4=0;
	int reasonFlag5=0;
	
	private String orderId = "";
	String reason = "";
	
	/**
	 * Filled by request 1008. Request 1002 reads it, so 1008 has to complete before 1002 is
	 * issued.
	 */
	String timestamp=null;
	private ApiClient2 networkClient = null;
	private ApiClient apiClient = null;
	private AccessTokenHelper userHelper = null;
	private String accessToken = null;
	OrderResult submitResult = null;
	
	/**
	 * Package-visible so the request task and listeners can post results back to the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ComplaintHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint);
		readOrderId();
		initViews();
		initListeners();
	}
	
	private void readOrderId(){
		Intent requestIntent = getIntent();
		// getStringExtra returns null when the launching Intent carries no "order_id" extra, and
		// that value is then sent as is.
		orderId = requestIntent.getStringExtra("order_id");
	}

	private void initViews(){
		backButton=(ImageView) findViewById(R.id.left);
		reasonLayout1=(RelativeLayout) findViewById(R.id.rl_com1);
		reasonLayout2=(RelativeLayout) findViewById(R.id.rl_com2);
		reasonLayout3=(RelativeLayout) findViewById(R.id.rl_com3);
		reasonIcon1=(ImageView) findViewById(R.id.iv_com1);
		reasonIcon2=(ImageView) findViewById(R.id.iv_com2);
		reasonIcon3=(ImageView) findViewById(R.id.iv_com3);
		reasonIcon4=(ImageView) findViewById(R.id.iv_com4);
		reasonEdit=(EditText) findViewById(R.id.et_com4);
		submitButton=(TextView) findViewById(R.id.submit);
		progressBar=(ProgressBar) findViewById(R.id.pb);
		apiClient = new ApiClient(this);
		networkClient = new ApiClient2(this);
		userHelper = new AccessTokenHelper();
	}
	
	private void initListeners(){
		backButton.setOnClickListener(new ComplaintCloseListener(this));
		reasonLayout1.setOnClickListener(new ComplaintReasonOneListener(this));
		reasonLayout2.setOnClickListener(new ComplaintReasonTwoListener(this));
		reasonLayout3.setOnClickListener(new ComplaintReasonThreeListener(this));
		reasonEdit.addTextChangedListener(new ComplaintContentWatcher(this));
		submitButton.setOnClickListener(new ComplaintSubmitListener(this));
	}
	
	/**
	 * Shows the progress bar on the calling thread, then runs the task on a new thread. The two
	 * codes are passed through to ComplaintRequestTask unchanged.
	 */
	final void startRequest(final int type,final int requestType){
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new ComplaintRequestTask(this, type, requestType)).start();
	}
	
	protected void doRequest(final int requestType) throws Exception{
		// The token is re-read on every call, so each request uses the current stored value.
		accessToken=userHelper.getAccessToken(this);
		switch(requestType){
		case 1008:	//获取时间戳
			timestamp = apiClient.getTimestamp(ApiConfig.timestampUrl);
			break;
		case 1002:	//提交申述
			// The signed string concatenates a fixed prefix, the app key, the sign key, the order
			// id, the timestamp and the access token. The same timestamp, token and access token
			// then appear as path segments of the URL.
			String signStr = "RP"+ApiEndpoints.appKey+ApiConfig.signKey+orderId+timestamp+accessToken;
			String token = SignUtil.sign(signStr);
			String address = ApiEndpoints.complainV2Url+"/timestamp/"+timestamp+"/token/"+token+"/access_token/"+accessToken+"/order_id/"+orderId;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("order_id", orderId));
			// Only the reason text goes through SignUtil.encode; the order id is sent raw.
			params.add(new BasicNameValuePair("reason", SignUtil.encode(reason)));
			submitResult= networkClient.postStatus(address, params, this);
			break;
		}
	}
	
}
