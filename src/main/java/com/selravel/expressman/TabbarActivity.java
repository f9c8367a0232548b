/*
 * Hosts four child screens as tabs and loads the user's account data in the background. A tab
 * change or resume calls startLoad, which marks a request pending, shows the loading indicator and
 * runs a RetryMessageTask on a new thread. handleRequest makes the network call for a request type
 * and stores the result in a field. TabbarHandler reads that field when its message arrives on the
 * main thread. Type 1013 loads user info, 1008 a timestamp, and 1002 an order that needs both.
 */
package com.selravel.expressman;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import model.UserInfo;

import model.OrderResult;

import app.api.ApiClient;
import api.OrderApiClient;
import app.database.ExpressDao;
import helper.AccessTokenHelper;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.AppSettings;
import app.express.LoadingHelper;
import app.express.SignUtil;

import com.selravel.expressman.account.MainActivity;
import com.selravel.expressman.account.PersonalCenterActivity;
import com.selravel.expressman.order.IMMainActivity;
import com.selravel.expressman.aazbc.MyOrderActivity;
import com.selravel.expressman.myactivity.BasicActivity;

public class TabbarActivity extends BasicActivity{
	private LocalActivityManager localActivityManager = null;
	AccessTokenHelper tokenStore = new AccessTokenHelper();
	
//数据相关	
	String timestamp = null;
	private String accessToken;
	private ApiClient apiClient = null;
	/**
	 * Result of the last 1013 request; null until one has stored a result, and read by request
	 * 1002, the tab listener and showOrder.
	 */
	UserInfo orderInfo = null;
	int previousCount = 0;
	RadioButton valueButton = null;
	RadioButton worthButton = null;
	/**
	 * True from startLoad until TabbarHandler handles the next message.
	 */
	Boolean requestPending = false;
	OrderResult orderResult = null;
	private OrderApiClient orderClient = null;
	private ExpressDao chatHelper = null;
	
//界面组件
	private RadioGroup radioGroup;
	TabHost tabHost;

	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabbar);
		initTabs(savedInstanceState);
		AppSettings.setTabbarActivity(this);
	}

//初始化用到的组件
	private void initTabs(Bundle savedInstanceState){
		tabHost = (TabHost) findViewById(R.id.th);
		// Single mode keeps one child activity active at a time; dispatchCreate passes saved state
		// to the children before tabs are added.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		tabHost.setup(localActivityManager);
		tabHost.addTab(tabHost.newTabSpec("main").setIndicator("main").setContent(new Intent(this, MainActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("order").setIndicator("order").setContent(new Intent(this, MyOrderActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("im").setIndicator("im").setContent(new Intent(this, IMMainActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("me").setIndicator("me").setContent(new Intent(this, PersonalCenterActivity.class)));
		
		valueButton = (RadioButton) findViewById(R.id.radio_value);
		worthButton = (RadioButton) findViewById(R.id.radio_worth);
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(checkedListener);
		// Bar height is 57/360 of screen width with integer division: 700 px wide gives 39900/360
		// = 110 px.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppSettings.getScreenWidth(), AppSettings.getScreenWidth()*57/360);
		radioGroup.setLayoutParams(layoutParams);
		apiClient = new ApiClient(this);
		orderClient = new OrderApiClient(this);
		
		AppSettings.setRadioGroup(radioGroup);
		AppSettings.setTabHost(tabHost);
		AppSettings.setWorthButton(worthButton);
		chatHelper = new ExpressDao(this);
	}
	
	/**
	 * Field initializers run during construction, so this listener exists before initTabs attaches
	 * it.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new TabCheckListener(this);

	/**
	 * Created during construction on the main thread, so its messages run there and may touch
	 * views.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new TabbarHandler(this);
	

	/**
	 * requestPending is set before the thread starts so later calls skip until the handler clears
	 * it; the task also gets 1001, the code TabbarHandler answers with showRequestError.
	 */
	final void startLoad(final int requestType, final int successMessageType) {
		requestPending = true;
		LoadingHelper.showLoading(this);
		new Thread(new RetryMessageTask(this, requestType, 1001)).start();
	}

	/**
	 * Static bridge into the private handleRequest for other classes in this package; request
	 * exceptions propagate to the caller.
	 */
	static void access$9200(TabbarActivity activity, int requestType) throws Exception {
		activity.handleRequest(requestType);
	}

	private void handleRequest(int requestType) throws Exception {
		accessToken = tokenStore.getAccessToken(this);
		
		switch (requestType) {
			//请求返回时间戳
			case 1008:
				timestamp = apiClient.getTimestamp(ApiConfig.timestampUrl);
				break;
				
			// Needs timestamp from a prior 1008 request and orderInfo from a prior 1013 request,
			// else the URL carries null or orderInfo throws; the signature covers client id,
			// secret, order id, timestamp and token.
			case 1002:
				//token的第一个字符串是RP
				String url = ApiEndpoints.orderDetailUrl+"/access_token/"+accessToken+"/timestamp/"+timestamp
						   +"/token/"+SignUtil.sign("RP"+ApiEndpoints.clientId+ApiConfig.clientSecret+orderInfo.getOrderId()+timestamp+accessToken)
						   +"/order_id/"+orderInfo.getOrderId()+"";
				orderResult = orderClient.fetchOrder(url, this);
				break;
			case 1013:
				//获取与用户个人相关的信息
				String userInfourl = ApiConfig.userInfoUrl+"/access_token/"+accessToken+"";
				orderInfo = apiClient.getUserProfile(userInfourl);
				break;
		}
	}
    
	/**
	 * Updates the contact row for friendTo when findUser returns non-null, otherwise inserts one.
	 */
	final void updateChat(String friendTo, String friendToId, String friendFrom, String friendFromId, String orderID, String myId) {
		if (chatHelper.findUser(friendTo) != null) {
			chatHelper.updateUser(friendTo, friendToId, friendFrom, friendFromId, orderID, myId);
		}else {
			chatHelper.addUser(friendTo, friendToId, friendFrom, friendFromId, orderID, myId);
		}
	}

	final void showPendingOrderDialog() {
		final Dialog pendingMessageDialog = new Dialog(this, R.style.myDialogStyle);
		pendingMessageDialog.show();
		pendingMessageDialog.getWindow().setContentView(R.layout.mydialog_two);
		TextView title = (TextView) pendingMessageDialog.getWindow().findViewById(R.id.md_tv0);
		TextView content = (TextView) pendingMessageDialog.getWindow().findViewById(R.id.md_tv1);
		TextView leftBtn = (TextView) pendingMessageDialog.getWindow().findViewById(R.id.md_tv2);
		TextView rightBtn = (TextView) pendingMessageDialog.getWindow().findViewById(R.id.md_tv3);

		title.setText("温馨提示");
		content.setText("\n您有订单正在处理中，是否跳转至等待接单界面！");
		leftBtn.setText("取消订单");
		rightBtn.setText("跳转");

		// Each listener receives this activity and the dialog.
		leftBtn.setOnClickListener(new PendingOrderCancelListener(this, pendingMessageDialog));
		rightBtn.setOnClickListener(new PendingOrderJumpListener(this, pendingMessageDialog));
	}

	final void showRequestError() {
		showNetworkErrorToast();
	}

	// Opens the order that is still in progress.
	final void showOrder(Object order) {
		Intent intent = new Intent(this, com.selravel.expressman.order.OrderDetailsActivity.class);
		// The id comes from orderInfo rather than the order argument, so a 1013 result must
		// already be stored.
		intent.putExtra("order_id", orderInfo.getOrderId());
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// isFinishing tells the child activities whether this pause precedes destruction.
		localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	public void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
		// Every return to this screen refreshes user info unless a request is still in flight.
		if (!requestPending) {
			startLoad(1013, 1013);
		}
	}

	public void exitApp() {
		AppSettings.setMainStarted(true);
		AppSettings.setExitRequested(true);
		// Kills this package's background processes and finishes before System.exit ends the
		// process.
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		activityManager.killBackgroundProcesses(getPackageName());
		finish();
		System.exit(0);
	}
}
