/*
 * Courier order list that reloads page one on every resume and on every push broadcast whose
 * boolean extra is true. fetchOrders shows loading UI and runs FetchOrdersTask on a worker thread,
 * while requestData performs the network calls and stores results in package fields.
 * onOrderClicked starts a grab on GrabOrderThread for open orders, with replies going to
 * resultHandler, or opens the detail screen for taken ones. The back key opens a dialog asking
 * whether to stop taking orders. Many fields are package-private so the listeners, tasks and
 * handlers in this package can read and write them.
 */
package com.selravel.expressman.aaxj;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.expressman.R;
import com.selravel.expressman.aazbc.ExpressOrderDetailActivity;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;

import java.util.List;

import adapter.OrderListAdapter;
import app.api.ApiClient;
import api.CourierApi;
import model.OrderItem;
import model.OrderPageResponse;
import model.TokenResponse;
import helper.CancelHelper;
import manager.SessionStore;
import util.ApiConfig;
import util.DialogHelper;
import util.ScreenUtil;

/**
 * 当前是快递员身份——订单信息列表
 */
public class CourierCurrentOrderActivity extends BasicActivity{
	
	// View
	XListView orderList = null;
	private TextView tabOne = null;
	private TextView tabTwo = null;
	private TextView tabThree = null;
	ProgressBar progressBar = null;
	LinearLayout loadingLayout = null;
	
	RelativeLayout backgroundLayout;
	private LinearLayout.LayoutParams buttonParams;
	private TextView actionButton;
	
	LinearLayout noOrderLayout;  // 显示没有订单的样式
	
	// state
	int pageIndex = 1;
	/**
	 * While listState is 0, fetchOrders also shows the full loading layout. pageIndex is appended
	 * to the list URL; request 1002 resets it to 1, while 1003 uses whatever value it holds.
	 */
	int listState = 0;  // 是否已加载过订单列表 0：没加载过  1：加载过
	
	// Data
	private SessionStore userHelper;
	private SessionStore userApi = null;
	String token = null;
	OrderPageResponse orderListResult = null;
	List<OrderItem> orders = null;
	List<OrderItem> pendingOrders = null;
	private ApiClient orderApi = null;
	private OrderListAdapter refreshHelper;
	OrderListAdapter refreshHelperAlt;
	CourierApi listAdapter;
	
	// 触发接单动作之后需要返回的
	TokenResponse resultBean = null;

	// 关闭常用订单接单方式的 弹窗
	CancelHelper cancelHelper = null;
	AlertDialog cancelDialog = null;
	private TextView dialogText = null;
	private TextView dialogConfirm = null;
	private TextView dialogCancel = null;
	
	// 是否允许接单的 更改旧值备用
	private int lastStatus;
	
	// 第一次是否开启了接单服务
	private Boolean firstLoad = true;
	
	// 点击了某列表项位于绑定的数据列表中的位置，需要重刷这一项
	int clickedIndex = 0;
	
	// onCreate =========================================================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courier_current_order);
		bindViews();
		bindListeners();
	}
	
	/**
	 * 显示取消接单方式的弹窗
	 */
	final void showCancelDialog(){
		cancelDialog = new AlertDialog.Builder(this).create();
		cancelDialog.show();
		cancelDialog.getWindow().setContentView(R.layout.mydialog_2);
		dialogText = (TextView)cancelDialog.getWindow().findViewById(R.id.md_tv1);
		dialogConfirm = (TextView)cancelDialog.getWindow().findViewById(R.id.md_tv2);
		dialogCancel = (TextView)cancelDialog.getWindow().findViewById(R.id.md_tv3);
		dialogText.setText("您确定取消接单吗？\n取消接单将不能接收到服务器的订单推送信息。");
		dialogConfirm.setOnClickListener(new CancelConfirmListener(this));
		dialogCancel.setOnClickListener(new CancelDismissListener(this));
	}
	
	// bindListeners
	private void bindListeners() {
		backgroundLayout.setOnClickListener(new OrderTabListener(this));
		tabOne.setOnClickListener(new OrderTabListener2(this));
		tabTwo.setOnClickListener(new OrderTabListener3(this));
		tabThree.setOnClickListener(new OrderTabListener4(this));
		orderList.setXListViewListener(new OrderListRefreshListener(this));
	}

	// bindViews
	private void bindViews() {
		userHelper = new SessionStore();
		// lastStatus keeps the stored status before it may be overwritten below.
		lastStatus = userHelper.getOrderStatus(getApplicationContext());
		
		backgroundLayout = (RelativeLayout) findViewById(R.id.rl_bg);
		actionButton = (TextView) findViewById(R.id.tv_btn);
		// Button height follows screen width at a 125:320 ratio with integer division, so a
		// 1080-pixel width gives 1080*125/320 = 421.
		buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth()*125/320);
		actionButton.setLayoutParams(buttonParams);
		// When the stored status differs from the configured one, the configured value is saved
		// into both stored slots and the background layer is shown; otherwise that layer is
		// hidden.
		if (lastStatus != Integer.parseInt(ApiConfig.ORDER_STATUS)) {
			userHelper.saveOrderStatus(Integer.parseInt(ApiConfig.ORDER_STATUS),
					Integer.parseInt(ApiConfig.ORDER_STATUS), getApplicationContext());
			backgroundLayout.setVisibility(View.VISIBLE);
		} else {
			backgroundLayout.setVisibility(View.GONE);
		}
		
		orderList = (XListView) findViewById(R.id.lv);
		tabOne = (TextView) findViewById(R.id.tv0);
		tabTwo = (TextView) findViewById(R.id.tv1);
		tabThree = (TextView) findViewById(R.id.tv2);
		// One column, set before init so init lays the list out with it.
		orderList.setColumnNumberV(1);
		orderList.init();
		progressBar = (ProgressBar) findViewById(R.id.pb);
		// The small progress bar stays hidden until a grab starts in onOrderClicked.
		progressBar.setVisibility(View.GONE);
		loadingLayout = (LinearLayout) findViewById(R.id.progress);
		// 没有订单
		noOrderLayout = (LinearLayout) findViewById(R.id.no_orderDetails);
		
		// data
		userApi = new SessionStore();
		orderApi = new ApiClient(CourierCurrentOrderActivity.this);
		listAdapter = new CourierApi(this);
		
		// 动态注册广播
		BroadcastReceiver pushReceiver = new OrderPushReceiver();
		// The receiver is registered at runtime for a single action, so only broadcasts with that
		// action reach OrderPushReceiver.
		IntentFilter pushFilter = new IntentFilter();
		pushFilter.addAction("umeng.courier");
		registerReceiver(pushReceiver, pushFilter);
	}

	// 获取订单列表
	void fetchOrders(int responseCode, int state){
		
		// 显示加载动画
		DialogHelper.showDialog(this);  // 显示对话框
		// The dialog is shown on every fetch, but the full loading layout only while listState is
		// 0. The request then runs on a new thread built with this activity and both codes.
		if (listState == 0) 
			loadingLayout.setVisibility(View.VISIBLE);
		
		// 服务端取得订单列表信息
		noOrderLayout.setVisibility(View.GONE);  // 隐藏没有订单页面的显示
		
		// 单开线程去连接服务器
		new Thread(new FetchOrdersTask(this, responseCode, state)).start();
	}
	
	// 请求不同操作的数据
	void requestData(int resCode) throws Exception{
		// Case 1002 has no break, so it resets pageIndex to 1 and then runs the 1003 page fetch.
		// For example, 1003 with pageIndex 3 requests page 3, while 1002 always requests page 1.
		// Any other code besides 1011 does nothing.
		switch(resCode){
		case 1002:
			pageIndex = 1;
		case 1003:
			// GET访问需要access_token
			token = userApi.getAccessToken(CourierCurrentOrderActivity.this);
			// 服务端取得订单列表信息
			String urlAll = ApiConfig.ORDER_LIST_URL  + "/access_token/" + token
					+ "/page/" + pageIndex;
			orderListResult = listAdapter.getOrderList(urlAll, false);
			break;
		// 1011 reads a fresh token and stores the courier result in resultBean.
		case 1011:
			String token2 = userApi.getAccessToken(CourierCurrentOrderActivity.this);
			String grabOrderUrl = ApiConfig.COURIER_RESULT_URL + "/access_token/" + token2;
			resultBean = listAdapter.getCourierResult(grabOrderUrl);
			break;
		}
	}
	
	@Override
    public void onResume(){
        super.onResume();
        // Every return to this screen reloads from the first page.
        fetchOrders(1002, 1001);
    }
	
	/**
     * 物理返回键的监听和处理 
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is consumed and the cancel dialog shown instead, so the back key never reaches the
    	// default handling here.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		showCancelDialog();
            return true;
        }else{
        	return super.onKeyDown(keyCode, event);
        }
    }
    
    // onOrderClicked
	public void onOrderClicked(Boolean flag, int position){
		// A false flag ignores the click; position indexes orders, which must already hold that
		// item.
		if (flag) {
			
			// Status 0 can be grabbed, status 1 can be viewed, and any other status shows a toast.
			if (orders.get(position).getStatus() == 0) {
				// 接单
				ScreenUtil.setClickEnabled(false);
				// Clicks were just disabled for the grab; clickedIndex records which row the reply
				// concerns.
				clickedIndex = position;
				progressBar.setVisibility(View.VISIBLE);
				grabOrder(orders.get(position).getCourierOrderId());
				
			}else if(orders.get(position).getStatus() == 1){
				// 查看订单
				Intent i = new Intent(CourierCurrentOrderActivity.this, ExpressOrderDetailActivity.class);
				// The whole item is passed as an extra, which requires OrderItem to be
				// Serializable or Parcelable.
				i.putExtra("orderItemBean", orders.get(position));
				startActivity(i);
				
			}else{
				Toast.makeText(CourierCurrentOrderActivity.this, "抢单完成后，才允许查看...", Toast.LENGTH_LONG).show();
			}
			
		}
	}
    
    /**
	 * 抢单
	 */
	private void grabOrder(String courierOrderId) {
		// The token is refreshed into the shared field before the grab thread starts.
		token = userHelper.getAccessToken(CourierCurrentOrderActivity.this);
		boolean networkAvailable = DialogHelper.isNetworkAvailable(CourierCurrentOrderActivity.this);
		if (networkAvailable){
			new GrabOrderThread(this, courierOrderId).start();
		} else {
			// The failure reply 1001 lets the list take clicks again.
			resultHandler.sendMessage(resultHandler.obtainMessage(1001));
		}
	}
	
	/**
	 * 处理各种异步或者耗时操作的handler
	 */
	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new RefreshHandler(this);
	/**
	 * Both handlers are built when the activity is constructed, so they exist before any thread
	 * started from onCreate or onResume can post to them.
	 */
	Handler resultHandler = new ResultHandler(this);
	
	/**
	 * 获取 服务器发过来的通知接收到的广播
	 */
	private class OrderPushReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as false, so only a broadcast that sets it to true triggers a
			// reload.
			Boolean status = intent.getBooleanExtra("statue", false);
			if(status){
				fetchOrders(1002, 1001);
			}
		}
		
	}

}
