/*
 * Order detail screen for the order_id extra, shown in a web view with a bottom bar that starts
 * hidden. Each onResume starts task 1002 through startRequest, whose background task calls
 * handleRequest and reports back through handler. handleRequest loads order info (1002) and
 * fetches a timestamp (1008). It also sends a signed grab request that includes the user id (1011)
 * and an unsigned request to the check image endpoint (1012). Task 1011 reads the timestamp stored
 * by 1008. Dialogs report a busy state or audit and real-name results, and the back key clears
 * active before finishing.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.MyWebView;

import helper.AccessTokenHelper;
import helper.AccountHelper;
import app.api.ApiClient;
import api.OrderApiClient;
import model.OrderInfo;
import model.OrderResult;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.SignUtil;

public class WebOffcialOrderDetailActivity extends BasicActivity {
	
	private ImageView backButton;
	private ImageView rightButton;
	private MyWebView webView;
	ProgressBar loadingBar;
	RelativeLayout bottomLayout;
	RelativeLayout goLayout;
	TextView priceView;
	TextView  callView;
	String orderId;
	/**
	 * Filled by task 1002; showAuditDialog type 0 reads its reject reason.
	 */
	OrderInfo orderInfo;
	private OrderApiClient apiClient;
	AccessTokenHelper tokenHelper;
	private AccountHelper appInfoHelper;
	private ApiClient timeApi;
	/**
	 * Set by task 1008 and used in both the signature and the URL of task 1011.
	 */
	String timestamp;
	OrderResult orderResult;
	private String accessToken;
	/**
	 * Read by loadWebPage at the moment it is called.
	 */
	String url;
	/**
	 * Cleared by the back key just before finish.
	 */
	Boolean active = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_orderdetail);
		parseIntent();
		initViews();
		bindListeners();
	}
	
	private void parseIntent(){
		orderId = getIntent().getStringExtra("order_id");
	}

	private void initViews(){
		backButton = (ImageView)this.findViewById(R.id.left);
		rightButton = (ImageView)this.findViewById(R.id.right);
		webView = (MyWebView)this.findViewById(R.id.myweb);
		loadingBar = (ProgressBar)this.findViewById(R.id.pb);
		bottomLayout = (RelativeLayout)this.findViewById(R.id.rl_bot);
		goLayout = (RelativeLayout)this.findViewById(R.id.rl_go);
		priceView = (TextView)this.findViewById(R.id.tv_price);
		callView = (TextView)this.findViewById(R.id.gocall);
		bottomLayout.setVisibility(View.GONE);				// 底部隐藏
		apiClient  = new OrderApiClient(this);
		timeApi  = new ApiClient(this);
		tokenHelper = new AccessTokenHelper();
		appInfoHelper = new AccountHelper();
	}
	
	/**
	 * Each call shows loadingBar and starts a new worker thread that is handed both task ids.
	 */
	final void startRequest(int taskId1, int taskId2) {
		loadingBar.setVisibility(View.VISIBLE);
		new Thread(new OrderDetailActionTask(this, taskId1, taskId2)).start();
	}
	
	
	protected void handleRequest(int taskId) throws Exception {
		// The token is fetched for every task id before the switch, and exceptions propagate to
		// the caller.
		accessToken = tokenHelper.getAccessToken(this);
		switch (taskId) {
			case 1002:
				String infoUrl = ApiEndpoints.fHelpOrderInfoUrl + "/access_token/" + accessToken  + "/order_id/" + orderId;
				orderInfo = apiClient.getPriceDetail(infoUrl, this);
				break;
			case 1008:
				timestamp = timeApi.getTimestamp(ApiConfig.timeUrl);
				break;
			case 1011:
				// The grab signature adds the current user id after the order id, but the URL
				// carries only the token, timestamp and order id.
				String grabOrderToken = SignUtil.sign("RP" + ApiEndpoints.appKey + ApiConfig.signKey + orderId + appInfoHelper.getUserId(this) + timestamp + accessToken);
				String grabUrl = ApiEndpoints.grabOrderV2Url + "/access_token/" + accessToken + "/timestamp/" + timestamp + "/token/" + grabOrderToken + "/order_id/" + orderId;
				orderResult = apiClient.getOrderResult(grabUrl, this);
				break;
			case 1012:
				String checkUrl = ApiEndpoints.uploadCheckImgUrl + "/access_token/" + accessToken + "/order_id/" + orderId;
				orderResult = apiClient.getOrderResult(checkUrl, this);
				break;
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	final void loadWebPage() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
	

	@SuppressLint("HandlerLeak") 
	Handler handler = new OrderDetailHandler(this);
	
	
	private void bindListeners(){
		backButton.setOnClickListener(new OrderDetailCloseClickListener(this));
		rightButton.setOnClickListener(new ContactServiceClickListener(this));
		callView.setOnClickListener(new OrderActionClickListener(this));
        webView.setWebViewClient(new OrderWebViewClient(this));
	}
	
	
	
	final void onEmptyResponse() {
		loadingBar.setVisibility(View.GONE);
		showNetworkErrorToast();
	}

	/**
	 * Only shows the toast; loadingBar is left as it is.
	 */
	final void onRequestFailed() {
		showNetworkPoorToast();
	}

	/**
	 * @Description:显示忙碌对话框
	 */
	final void showBusyDialog() {
		Dialog dialog = new Dialog(this, R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_one);
		TextView tv1 = (TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		TextView tv2 = (TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		tv1.setText("\n "
				+ "很抱歉!您现在已接1笔订单\n请优先完成已接订单!");
		tv2.setText("好的");
		tv2.setOnClickListener(new OrderDialogDismissListener(this, dialog));
	}
	
	/**
	 * @param type 0：审核不通过  1： 无实名认证
	 * @Description:显示审核或实名认证提示对话框
	 */
	final void showAuditDialog(int type) {
		Dialog dialog = new Dialog(WebOffcialOrderDetailActivity.this,
				R.style.myDialogStyle);
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_two);
		TextView tv0 = (TextView) dialog.getWindow()
				.findViewById(R.id.md_tv0);
		TextView tv1 = (TextView) dialog.getWindow()
				.findViewById(R.id.md_tv1);
		TextView tv2 = (TextView) dialog.getWindow()
				.findViewById(R.id.md_tv2);
		TextView tv3 = (TextView) dialog.getWindow()
				.findViewById(R.id.md_tv3);
		
		switch(type) {
			case 0: 
				tv0.setText("审核被拒绝了！");
				tv1.setText("\n" + orderInfo.getRejectReason());
				tv2.setText("重新上传");
				tv3.setText("知道了");
				break;
			case 1: 
				tv1.setText("\n " + "很抱歉!只有实名认证通过的用户才能抢单\n你还未通过实名认证!");
				tv2.setText("前去认证");
				tv3.setText("好的");
				break;
		}
		// tv2's listener receives type to choose its action.
		tv2.setOnClickListener(new OrderDialogOptionClickListener(this, type, dialog));
		tv3.setOnClickListener(new OrderDialogCancelListener(this, dialog));
	}
	

	   @Override
	   public void onResume() {
		   super.onResume();
		   // Runs on every resume, so returning to this screen refetches the order info as task
		   // 1002, with 1001 as the second id.
		   startRequest(1002, 1001);
	   }


	 @Override
	 protected void onStop() {
		 super.onStop();
	 }

	
    @Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {// 设置禁用回退键
  		if (keyCode == KeyEvent.KEYCODE_BACK) {
  			active = false;
  			finish();
  			return true;
  		}
  		return super.onKeyDown(keyCode, event);
  	}

}
