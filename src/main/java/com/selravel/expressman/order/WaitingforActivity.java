/*
 * Waiting screen for the order named by the order_id extra; it shows a progress ring with a
 * growing count of couriers. onCreate reads the call type, builds the views and API clients,
 * starts a countdown thread and binds the buttons. Network work goes through startRequest, whose
 * background task calls handleRequest with numbered task ids and reports back through handler.
 * Each signed task reads a timestamp field that an earlier fetch task fills. A broadcast receiver
 * shows a result dialog when this order is taken or cancelled. Both the receiver and onDestroy end
 * the wait by setting matched and pushing countdownSeconds to 120.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.RoundProgressBar;

import helper.AccessTokenHelper;
import app.api.ApiClient;
import api.OrderApiClient;
import model.OrderResult;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.AppSettings;
import app.express.LoadingHelper;
import app.express.SignUtil;

import java.util.Random;

/**
 * @Description:等待呼叫界面
 */
public class WaitingforActivity extends BasicActivity {
	/**
	 * Ranges from 1 to 4 and comes from the fromType extra. Value 2 hides the reward options and
	 * changes the wording of the no-match dialog.
	 */
	private int callType = 1;		   // 呼叫类型
	private String calleeName = "快递侠"; // 当前呼叫的名称，默认为快递侠
	
	private TextView headTitle;        //提示语
	private TextView changeButton;	   // 改变类型
	private TextView cancelButton;	   // 取消
	private ImageView backButton;      //关闭提示
	RoundProgressBar roundProgress;   // 运行的圈圈
	private LinearLayout optionLayout;		   // 调节选项	 	
	SeekBar seekBar;                   // 拖动条
	String orderId = "";               // 订单 id
	OrderResult orderResult = null;     // 订单执行结果对象
	/**
	 * Reset to 0 by startPolling; the receiver and onDestroy set it to 120 together with matched.
	 */
	int countdownSeconds = 0;          // 已过去的时间
	
	int rewardStep = 0;
	int rewardCount = 0;
	String basePrice = "0";
	/**
	 * Reward amount as text. It is part of task 1002's signature and URL and is shown by confirm
	 * dialog 2.
	 */
	String extraReward = "0"; 
	
	int mainColor = 0;
	int wordColor = 0;
	
	/**
	 * Count shown in the progress ring. Each startPolling resets it to 1, and randomIncrease keeps
	 * it at most 32.
	 */
	int expressNum = 1;          // 人数
	private String accessToken = null;         //app身份认证
	/**
	 * Each timestamp field pairs with one signed task: timestampOne with 1011, timestamp with
	 * 1002, timestampTwo with 1012 and timestampThree with 1013.
	 */
	String timestampOne = null;				   //时间戳
	String timestampTwo = null;				   //时间戳
	String timestampThree = null;			   //时间戳
	String timestamp = null;
	/**
	 * Set true once a taken or cancel notice arrives for this order, or once the screen is
	 * destroyed.
	 */
	Boolean matched = false;
	
	private AccessTokenHelper tokenHelper = null;
	private OrderApiClient orderApi = null;
	private ApiClient timeApi = null;
	private ExpressStatusReceiver statusReceiver = null;

	/**
	 * Ignores broadcasts whose statue extra is false or whose order_id is not this screen's order,
	 * so notices for other orders change nothing.
	 */
	private class ExpressStatusReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			Boolean isMyOrder = intent.getBooleanExtra("statue", false);
			if(isMyOrder){
				String orderId = intent.getStringExtra("order_id");// 订单 id
				if(!WaitingforActivity.this.orderId.equals(orderId))
					return;
				// A taken notice shows result dialog 5 and a cancel notice shows dialog 6; in
				// either case the wait ends below.
				if ("umeng.waitingfor".equals(intent.getAction())) {
					showResultDialog(5);
				}else if("umeng.waitingforcancel".equals(intent.getAction())){
					showResultDialog(6);
				}		
				matched = true;
				countdownSeconds = 120;
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waitingfor);
		parseIntent();
		initViews();
		startPolling();
		bindListeners();
	}

	private void parseIntent(){
		callType = getIntent().getIntExtra("fromType", 1);
		// Types 3 and 4 share a name; any other value keeps the default name already in the field.
		switch(callType) {
			case 1:
				calleeName = "快递侠";
				break;
			case 2:
				calleeName = "快递员";
				break;
			case 3:
			case 4:
				calleeName = "童鞋";
				break;
		}
		orderId = getIntent().getStringExtra("order_id");
	}
	
	/** @Description:开始轮询 */
	public void startPolling() {
		countdownSeconds = 0;
		expressNum = 1; 
		new Thread(new WaitingCountdownTask(this)).start();
	}
	
	/**
	 * Created as a field initializer, so it already exists when onCreate runs.
	 */
	@SuppressLint("HandlerLeak") 
	Handler handler = new WaitingforHandler(this);
	
	
	private void initViews() {
		statusReceiver = new ExpressStatusReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("umeng.waitingfor");
		intentFilter.addAction("umeng.waitingforcancel");
		
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(statusReceiver, intentFilter);
		backButton = (ImageView)findViewById(R.id.left);
		roundProgress = (RoundProgressBar)findViewById(R.id.rpb);
		headTitle = (TextView)findViewById(R.id.tv_head1);
		changeButton = (TextView)findViewById(R.id.change);
		cancelButton = (TextView)findViewById(R.id.cancel);
		seekBar = (SeekBar)findViewById(R.id.seekBar);
		optionLayout = (LinearLayout)this.findViewById(R.id.ll1);
		infoView1  = (TextView)findViewById(R.id.tv11);
		infoView2  = (TextView)findViewById(R.id.tv12);
		infoView3  = (TextView)findViewById(R.id.tv13);
		infoView4  = (TextView)findViewById(R.id.tv14);
		loadingBar = (ProgressBar)this.findViewById(R.id.progress);
		
		// Type 2 hides the reward options and every other type shows them; the change button is
		// hidden in all branches.
		if(callType == 2) {
			optionLayout.setVisibility(View.GONE);    		// 隐藏调节
			changeButton.setVisibility(View.GONE);			// 隐藏改变
		} 
		else {
			if(callType == 1) 
				changeButton.setVisibility(View.GONE);			// 隐藏改变
			else
				changeButton.setVisibility(View.GONE);   			// 隐藏改变
    		optionLayout.setVisibility(View.VISIBLE);    	// 显示调节
		}
			
		headTitle.setText("正在帮你呼叫" + calleeName);
		roundProgress.setFromName(calleeName);
		tokenHelper = new AccessTokenHelper();
		orderApi = new OrderApiClient(this);
		timeApi = new ApiClient(this);
		mainColor = getResources().getColor(R.color.main_color);
		wordColor = getResources().getColor(R.color.word_color_1);
		
	}
	private void bindListeners() {
		backButton.setOnClickListener(new WaitingMaskClickListener(this));
		seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
		cancelButton.setOnClickListener(new WaitingRetryClickListener(this));
	}

	
	/**
	 * @Description:在后台线程中执行请求
	 */
	final void startRequest(int successId, int errorId) {
		// Shows both the loading dialog and loadingBar before the worker starts; onKeyDown treats
		// a visible loadingBar as a request in flight.
		LoadingHelper.show(WaitingforActivity.this);
		loadingBar.setVisibility(View.VISIBLE);
		new Thread(new WaitingActionTask(this, successId, errorId)).start();
	}
	
	/**
	 * Both failure callbacks hide loadingBar, which lets the back key open the cancel dialog
	 * again.
	 */
	final void onEmptyResponse() {
		loadingBar.setVisibility(View.GONE);
		showNetworkErrorToast();
	}

	final void onRequestFailed() {
		loadingBar.setVisibility(View.GONE);
		showNetworkPoorToast();
	}

	/**
	 * Exceptions from the token, time or order calls propagate to the caller.
	 */
	protected void handleRequest(int taskId) throws Exception {
		// The access token is fetched before the switch, so every task id makes this call,
		// including timestamp fetches and unknown ids.
		accessToken = tokenHelper.getAccessToken(this.getApplicationContext());
		switch (taskId) {
			case 1009:
				timestampOne = timeApi.getTimestamp(ApiConfig.timeUrl);
				break;
			case 1011:					// 查询订单状态
				// The signed string joins RP, the app key, the sign key, the order id, the
				// timestamp and the token in that order. The URL carries that same timestamp, so
				// both read one field.
				String cancelToken = SignUtil.sign("RP" + ApiEndpoints.appKey + ApiConfig.signKey + orderId + timestampOne + accessToken);
				String cancelUrl = ApiEndpoints.orderStatusUrl + "/access_token/" + accessToken 	+ "/timestamp/" + timestampOne + "/token/" + cancelToken + "/order_id/" + orderId;
				orderResult  = orderApi.getStatusCode(cancelUrl, this);
				break;
			case 1008:  		 	    // 获取时间戳
				timestamp = timeApi.getTimestamp(ApiConfig.timeUrl);
				break;
			case 1002:							// 要求服务器加钱
				// The reward sits between the order id and the timestamp in the signed string and
				// is appended last to the URL.
				String addRewardToken = SignUtil.sign("RP" + ApiEndpoints.appKey + ApiConfig.signKey + orderId + extraReward + timestamp + accessToken);
				String addRewardUrl = ApiEndpoints.addRewardUrl + "/access_token/" + accessToken + "/timestamp/" + timestamp
										+ "/token/" + addRewardToken + "/order_id/" + orderId + "/reward/" + extraReward;
				orderResult  = orderApi.getPayCheck(addRewardUrl, this);
				break;
			case 1016:						// 获取时间戳
				timestampTwo = timeApi.getTimestamp(ApiConfig.timeUrl);
				break;
			case 1017:									// 获取时间戳
				timestampThree = timeApi.getTimestamp(ApiConfig.timeUrl);
				break;
			case 1012:							// 要求服务器取消订单
				String closeToken = SignUtil.sign("RP" + ApiEndpoints.appKey + ApiConfig.signKey + orderId + timestampTwo + accessToken);
				String closeUrl = ApiEndpoints.cancelOrderV2Url + "/access_token/" + accessToken + "/timestamp/" + timestampTwo
										+ "/token/" + closeToken + "/order_id/" + orderId;
				orderResult  = orderApi.getPayCheck(closeUrl, this);
				break;
			case 1013:							// 查询订单状态
				String verifyToken = SignUtil.sign("RP" + ApiEndpoints.appKey + ApiConfig.signKey + orderId + timestampThree + accessToken);
				String verifyUrl = ApiEndpoints.orderStatusUrl + "/access_token/" + accessToken + "/timestamp/" + timestampThree
										+ "/token/" + verifyToken + "/order_id/" + orderId;
				orderResult  = orderApi.getStatusCode(verifyUrl, this);
				break;
		}
	}
	
	
	
	/**
	 * @Description:呼叫状态反馈 
	 * @param type 1：未能匹配上人 2：取消成功 3：加价低于之前的酬劳 4：加价成功 5：订单被接 6：订单超时
	 */
	final void showResultDialog(int type) {
		Dialog dialog = new Dialog(WaitingforActivity.this, R.style.myDialogStyle);
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_one);
		final TextView tv1  = (TextView)dialog.getWindow().findViewById(R.id.md_tv1);
		final TextView tv2 = (TextView)dialog.getWindow().findViewById(R.id.md_tv2);
		switch(type) {
			case 1:                        // 呼叫失败
				// For type 2 calls the text only suggests calling again; other types suggest
				// adding a reward first.
				if(callType == 2) 
					tv1.setText("\n很抱歉，" + calleeName + "可能都在忙~"
									+"\n您可以尝试再次呼叫！"
						    );
				else
					tv1.setText("\n很抱歉，" + calleeName + "可能都在忙~"
									+"\n您可以尝试加价再次呼叫！"
							);
				tv2.setText("好的");
				break;
			case 2:   // 订单取消成功
				tv1.setText("\n " + "您已成功取消订单");
				tv2.setText("知道了");
				break;
			case 3:   // 金额添加失败， 因为新加的钱 < 原来的钱
				tv1.setText("\n " + "您的另加酬劳不能低于之前的酬劳！");
				tv2.setText("知道了");
				break;
			case 4:
				tv1.setText("\n " + "您的酬劳添加成功！");
				tv2.setText("知道了");
				break;
			case 5:
				// When the order is taken, order state 1 is also recorded in AppSettings.
				AppSettings.setOrderState(1);
				tv1.setText("\n " + "您的订单已被接！");
				tv2.setText("知道了");
				break;
			case 6:
				tv1.setText("\n " + "您的订单已超时，后台已经取消，请重新下单！");
				tv2.setText("知道了");
				break;
		}
		
		tv2.setOnClickListener(new WaitingDialogActionClickListener(this, dialog, type));
	}
	
	/** 供监听器调用的状态切换对话框入口 */
	static void requestConfirm(WaitingforActivity activity, int status) {
		activity.showConfirmDialog(status);
	}
	
	/**
	 * @Description: 状态切换对话框  status 1: 是否取消订单 2: 确认添加金额 3: 是否更改呼叫跑腿侠
	 */
	void showConfirmDialog(int status) {
		Dialog dialog = new Dialog(WaitingforActivity.this, R.style.myDialogStyle);
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_two);
		TextView tv1 = (TextView)dialog.getWindow().findViewById(R.id.md_tv1);
		TextView tv2 = (TextView)dialog.getWindow().findViewById(R.id.md_tv2);
		TextView tv3 = (TextView)dialog.getWindow().findViewById(R.id.md_tv3);
		switch(status) {
			case 1:
				tv1.setText("\n " + "是否取消订单？");
				tv2.setText("取消");
				tv3.setText("确定");
				break;
			case 2:
				// Shows extraReward as currently set, so it must be updated before status 2 is
				// requested.
				tv1.setText("\n" + "您确认另加" + extraReward + "元酬劳！");
				tv2.setText("取消");
				tv3.setText("确定");
				break;
			case 3:
				tv1.setText("\n是否更改呼叫跑腿侠？");
				tv2.setText("取消");
				tv3.setText("确定");
				break;
		}
		tv2.setOnClickListener(new WaitingDialogDismissClickListener(this, status, dialog));
		tv3.setOnClickListener(new WaitingDialogOptionClickListener(this, dialog, status));
	}	
	
	/**
	 * Adds 0 to 3 and undoes the step if the count passes 32. For example, 31 plus 3 gives 34,
	 * which is reverted to 31.
	 */
	public void randomIncrease() {
		Random random = new Random();
		int randIncr = random.nextInt(4);
		expressNum += randIncr;
		if(expressNum > 32) {
			expressNum -= randIncr;
		}
		roundProgress.setNumExpress(expressNum);
	}
	
	
	TextView infoView1;
	TextView infoView2;
	TextView infoView3;
	TextView infoView4;
	ProgressBar loadingBar;
	
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While loadingBar is visible, back returns false without calling super, so no cancel
		// dialog opens. Otherwise back asks to cancel the order with dialog 1 instead of closing
		// the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (loadingBar.getVisibility() == View.VISIBLE)
				return false;
			showConfirmDialog(1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the countdown thread without polling again or posting the timeout 2006.
		matched = true;
		countdownSeconds = 120;
		unregisterReceiver(statusReceiver);
	}
	
}
