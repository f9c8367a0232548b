/*
 * Courier order screen that loads order pages and courier status on worker threads and reacts to
 * taps on listed orders. onCreate runs initViews, which sizes the action button from the screen
 * width, syncs the stored order status, prepares the list and API objects and registers the
 * broadcast receiver; bindListeners runs after it. loadOrders shows progress and starts a
 * LoadOrdersThread with a method code, and fetchData maps that code to one request and stores the
 * response in a field. onOrderClicked either starts an AcceptOrderThread to take an order, opens
 * its details or shows a toast, depending on the order's status.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.expressman.R;
import com.selravel.expressman.aazbc.GetOrderDetailsActivity;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;

import java.util.List;

import adapter.OrderListAdapter;
import model.OrderItem;
import model.OrderPageResponse;
import model.TokenResponse;
import app.api.ApiClient;
import api.CourierApi;
import share.ShareHelper;
import manager.SessionStore;
import util.ApiConfig;
import util.DialogHelper;
import util.ScreenUtil;

/**
 * Courier order list with three tabs. The first page and ApiConfig.COURIER_STATUS_URL are reloaded on every resume,
 * and the first page is also reloaded on a "umeng.courier" broadcast.
 */
public class NewCourierCurrentOrderActivity extends BasicActivity {

	

	private ImageView backButton = null;
	XListView orderListView = null;
	private TextView firstTabView = null;
	private TextView secondTabView = null;
	private TextView thirdTabView = null;
	ProgressBar progressBar = null;
	LinearLayout emptyOrderView;
	LinearLayout loadingView = null;
	/**
	 * Page sent by method 1003. Method 1002 resets it to 1 before requesting.
	 */
	int pageIndex = 1;
	RelativeLayout backgroundLayout;

	private SessionStore sessionStore;
	SessionStore sessionStore2 = null;
	String accessToken = null;
	OrderPageResponse orderPageResult = null;
	List<OrderItem> orders = null;
	List<OrderItem> pendingOrders = null;
	private ApiClient apiClient = null;
	CourierApi courierApi;
	TokenResponse courierInfoResponse = null;
	OrderListAdapter listAdapter;

	ShareHelper shareHelper = null;

	AlertDialog orderDialog = null;
	private OrderListAdapter cachedListAdapter;
	private TextView dialogMessageView = null;
	private TextView dialogPositiveView = null;
	private TextView dialogNegativeView = null;

	/**
	 * While it is 0, loadOrders also shows the full loading view.
	 */
	int refreshCount = 0;


	/**
	 * Stored order status, read in initViews and compared with ApiConfig.ORDER_STATUS.
	 */
	private int courierStatus=0;
	private Boolean isFirstLoad = true;
	int selectedPosition = 0;
	private TextView actionButton;

	private LinearLayout.LayoutParams buttonLayoutParams;

	String statusCode = null;
	private OrderStatusReceiver orderStatusReceiver;



	@SuppressLint("HandlerLeak")
	Handler messageHandler = new CourierHandler(this);
	/**
	 * Receives message 1001 from grabOrder when no network is available.
	 */
	Handler refreshHandler = new RefreshHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courier_current_order);
		initViews();
		bindListeners();
	}

	/**
	 * Uses the one-button layout mydialog, so only md_tv1 and md_tv2 are looked up. Each call
	 * replaces orderDialog.
	 */
	final void showNoRecordDialog() {
		orderDialog = new AlertDialog.Builder(this).create();
		orderDialog.show();
		orderDialog.getWindow().setContentView(R.layout.mydialog);
		dialogMessageView = (TextView) orderDialog.getWindow().findViewById(
				R.id.md_tv1);
		dialogMessageView.setText("您还没有账簿，报酬结算目前是线下结算");
		dialogPositiveView = (TextView) orderDialog.getWindow().findViewById(
				R.id.md_tv2);
		dialogPositiveView.setOnClickListener(new DialogOkClickListener(this));
	}

	/**
	 * Same as showNoRecordDialog but uses mydialog_2, which must also contain md_tv3. The yes and
	 * no views get separate listeners bound to this activity.
	 */
	final void showCancelDialog() {
		orderDialog = new AlertDialog.Builder(this).create();
		orderDialog.show();
		orderDialog.getWindow().setContentView(R.layout.mydialog_2);
		dialogMessageView = (TextView) orderDialog.getWindow().findViewById(
				R.id.md_tv1);
		dialogPositiveView = (TextView) orderDialog.getWindow().findViewById(
				R.id.md_tv2);
		dialogNegativeView = (TextView) orderDialog.getWindow().findViewById(
				R.id.md_tv3);

		dialogMessageView.setText("您确定取消接单吗？\n取消接单将不能接收到服务器的订单推送信息。");
		dialogPositiveView.setOnClickListener(new DialogYesListener(this));
		dialogNegativeView.setOnClickListener(new DialogNoListener(this));
	}

	/**
	 * Runs after initViews, which assigns every view used here.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new BackListener(this));
		backgroundLayout.setOnClickListener(new BackgroundClickListener(this));
		firstTabView.setOnClickListener(new FirstTabClickListener(this));
		secondTabView.setOnClickListener(new SecondTabClickListener(this));
		thirdTabView.setOnClickListener(new ThirdTabClickListener(this));
		orderListView.setXListViewListener(new LoadMoreListener(this));
	}

	private void initViews() {
		sessionStore = new SessionStore();
		courierStatus = sessionStore.getOrderStatus(getApplicationContext());


		backButton = (ImageView) findViewById(R.id.left);
		backgroundLayout = (RelativeLayout) findViewById(R.id.rl_bg);
		actionButton = (TextView) findViewById(R.id.tv_btn);
		// Multiplying before dividing keeps precision: if ScreenUtil.getScreenWidth() is 640, the height is
		// 640*125/320 = 250. Written as 125/320 first, integer division would give 0.
		buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtil.getScreenWidth()*125/320);
		actionButton.setLayoutParams(buttonLayoutParams);



		// Both calls parse ApiConfig.ORDER_STATUS with Integer.parseInt, so it must hold a decimal integer.
		// The background layout is shown only when the stored status differs from it.
		if(courierStatus!=Integer.parseInt(ApiConfig.ORDER_STATUS)){
			sessionStore.saveOrderStatus(Integer.parseInt(ApiConfig.ORDER_STATUS), Integer.parseInt(ApiConfig.ORDER_STATUS), getApplicationContext());
			backgroundLayout.setVisibility(View.VISIBLE);
		}else{
			backgroundLayout.setVisibility(View.GONE);
		}


		orderListView = (XListView) findViewById(R.id.lv);

		firstTabView = (TextView) findViewById(R.id.tv0);
		secondTabView = (TextView) findViewById(R.id.tv1);
		thirdTabView = (TextView) findViewById(R.id.tv2);

		orderListView.setColumnNumberV(1);
		orderListView.init();

		
		progressBar = (ProgressBar) findViewById(R.id.pb);
		progressBar.setVisibility(View.GONE);
		loadingView = (LinearLayout) findViewById(R.id.progress);
		emptyOrderView = (LinearLayout) findViewById(R.id.no_orderDetails);

		sessionStore2 = new SessionStore();
		apiClient = new ApiClient(this);
		courierApi = new CourierApi(this);
		
		 // The receiver is created here, so broadcasts start arriving as soon as the views exist,
		 // and onDestroy unregisters it. A missing "statue" extra counts as false and triggers no
		 // reload.
		 orderStatusReceiver=new OrderStatusReceiver();
		 IntentFilter intentFilter=new IntentFilter();
		 intentFilter.addAction("umeng.courier");
		 registerReceiver(orderStatusReceiver, intentFilter);


	}

	/**
	 * Each call shows the progress dialog and hides the empty-orders view on the UI thread before
	 * the request runs on its own thread. A stale empty view is therefore gone even if the request
	 * fails.
	 */
	void loadOrders(int method, int what) {
		DialogHelper.showDialog(this);

		if (refreshCount == 0) {
			loadingView.setVisibility(View.VISIBLE);
		}
		emptyOrderView.setVisibility(View.GONE);
		new Thread(new LoadOrdersThread(this, method, what)).start();
	}

	/**
	 * Runs synchronously and leaves its result in a field; unknown codes do nothing. Case 1002 has
	 * no break and falls into 1003 after resetting pageIndex. So 1002 always requests /page/1,
	 * while 1003 with pageIndex 3 requests /page/3.
	 */
	void fetchData(int method) throws Exception {
		switch (method) {
		case 1011: {
			String token = sessionStore2.getAccessToken(this);
			String request = ApiConfig.COURIER_RESULT_URL + "/access_token/" + token;
			courierInfoResponse = courierApi.getCourierResult(request);
			break;
		}
		case 1002:
			pageIndex = 1;
		case 1003: {
			accessToken = sessionStore2.getAccessToken(this);
			String request = ApiConfig.ORDER_LIST_URL + "/access_token/"
					+ accessToken + "/page/" + pageIndex;
			orderPageResult = courierApi.getOrderList(request, false);
			break;
		}
		case 1008:
			// This request passes ApiConfig.COURIER_STATUS_URL as is, with no access token
			// appended.
			statusCode = courierApi.getStatusCode(ApiConfig.COURIER_STATUS_URL);
			break;
		}
	}

	/**
	 * Starts two independent threads, one for page 1 of the orders and one for the courier status,
	 * so their replies can arrive in either order. Both calls show the progress dialog.
	 */
	@Override
	public void onResume() {
		super.onResume();

		loadOrders(1002, 1001);
		loadOrders(1008,1001);
	}

	/**
	 * Pairs with registerReceiver in initViews. Unregistering a receiver that is not registered
	 * throws IllegalArgumentException.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(orderStatusReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Does nothing when flag is false. orders must already be loaded and position must lie within
	 * it, otherwise get throws. Status 0 disables further clicks, remembers the position and
	 * starts grabbing the order. Status 1 opens GetOrderDetailsActivity with the order id and both
	 * flags true, and any other status shows a toast.
	 */
	public void onOrderClicked(Boolean flag, int position) {
		if (flag) {
			if (orders.get(position).getStatus() == 0) {
				ScreenUtil.setClickEnabled(false);
				selectedPosition = position;
				progressBar.setVisibility(View.VISIBLE);
				grabOrder(orders.get(position).getCourierOrderId());
			} else if (orders.get(position).getStatus() == 1) {
				Intent intent = new Intent(this, GetOrderDetailsActivity.class);
				intent.putExtra("order_id", orders.get(position).getCourierOrderId());
				intent.putExtra("expressFlag", true);
				intent.putExtra("expressLook", true);
				startActivity(intent);
			} else {
				Toast.makeText(this, "抢单完成后，才允许查看...", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Reads the token into accessToken before the thread starts, using sessionStore rather than
	 * sessionStore2.
	 */
	private void grabOrder(String orderId) {
		accessToken = sessionStore.getAccessToken(this);
		// The accept thread starts only when DialogHelper.isNetworkAvailable returns true.
		// Otherwise the failure reply 1001 lets the list take clicks again.
		if (DialogHelper.isNetworkAvailable(this)) {
			AcceptOrderThread acceptOrder = new AcceptOrderThread(this, orderId);
			acceptOrder.start();
		} else {
			refreshHandler.sendMessage(refreshHandler.obtainMessage(1001));
		}
	}

	/**
	 * onReceive runs on the main thread, so loadOrders can show its dialog and change views
	 * directly.
	 */
	private class OrderStatusReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			Boolean flag=intent.getBooleanExtra("statue", false);

			if(flag){
				loadOrders(1002, 1001);
			}
		}

	}

}
