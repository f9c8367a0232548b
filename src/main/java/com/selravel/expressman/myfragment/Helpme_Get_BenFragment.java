/*
 * Shows a pageable list of orders that the user can grab, loading on background threads and
 * applying the results through listHandler. startLoad shows a progress indicator and starts a
 * DataLoadTask with an action code; requestPage turns that code into a request that fills
 * firstPage, nextPage or timestamp. A grab has two steps: grabOrder first requests a server
 * timestamp (action 1008), then fetchOrderDetail sends the signed grab request on an
 * OrderDetailThread, whose result lands in orderDetail and is reported to grabHandler. A receiver
 * registered in onCreate and removed in onDestroy refreshes the list when an intent with a true
 * status extra arrives.
 */
package com.selravel.expressman.myfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiClient2;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.AppSettings;
import model.ExpressOrder;
import model.OrderPage;
import model.OrderResult;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.OrderListAdapter;
import com.selravel.expressman.myview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮我取的抢单
 */
@SuppressLint({ "ValidFragment", "HandlerLeak" })
public class Helpme_Get_BenFragment extends BasicFragment {
	// Set by the Activity constructor, or from the host in onCreate; initViews hands it to the API clients and the
	// dialogs use it.
	Activity activity;
	// Inflated once and reused across onCreateView calls, so the view fields below stay bound to
	// the same widgets.
	private View rootView;

	XListView listView;
	ProgressBar progressBar;
	LinearLayout progressLayout;
	RelativeLayout noOrderLayout;
	TextView noTagsText;
	LinearLayout unloginLayout;
	private TextView loginText;

	OrderListAdapter adapter;
	List<ExpressOrder> orders;

	// firstPage and nextPage hold the latest replies from requestPage; orderDetail holds the
	// latest grab result from OrderDetailThread.
	OrderPage firstPage;
	OrderPage nextPage;
	OrderResult orderDetail;

	// Set by fetchOrderDetail just before the grab thread starts, together with accessToken;
	// OrderDetailThread reads both for the signature.
	String deviceId;
	ApiClient2 orderApi;
	String accessToken = null;
	private String sid = null;
	private helper.AccessTokenHelper userStore = null;
	private helper.AccountHelper deviceStore = null;
	// Number of the last page fetched; a first load or refresh resets it to 1.
	private int page = 1;
	// BenListListener asks for another page only while this is false; it starts as true.
	Boolean isLastPage = true;

	// Position of the order being grabbed, set by grabOrder; it stays -1 until an order is chosen.
	int selectedIndex = -1;
	// Server time from action 1008, used in both the signature and the URL of the grab request.
	String timestamp = null;

	private ApiClient timeService;// 获取标准时间的服务

	public Helpme_Get_BenFragment() {

	}

	public Helpme_Get_BenFragment(Activity activity) {
		this.activity = activity;
	}

	private OrderStatusReceiver orderStatusReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-argument constructor leaves activity unset, so the host activity is used instead.
		if (activity == null) {
			activity = getActivity();
		}
		orderStatusReceiver = new OrderStatusReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("umeng.help");
		// The receiver is registered on the host activity here and unregistered in onDestroy; keep
		// the two calls paired.
		getActivity().registerReceiver(orderStatusReceiver, intentFilter);
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are built only on the first call; later calls return the same tree.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_helpme_get_ben, null);
			initViews();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the reused tree is detached from its old container
		// before it is returned.
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Listeners are attached here, after initViews has run in onCreateView, because they need
		// loginText and listView.
		bindListeners();
		super.onActivityCreated(savedInstanceState);
	}

	void startLoad(int action, int failAction) {
		// A first load (1002) covers the screen with progressLayout; refreshes, next pages and
		// timestamp requests show only the small progressBar.
		if (action == 1002) {
			progressLayout.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		// Hiding the login and empty-state layouts clears anything left over from the previous
		// result.
		unloginLayout.setVisibility(View.GONE);
		noOrderLayout.setVisibility(View.GONE);

		// Each call starts a new thread, so overlapping calls can run requests at the same time
		// against the same fields.
		new Thread(new DataLoadTask(this ,action,failAction)).start();
	}

	protected void requestPage(int action) throws Exception {

		// Token and sid are read again for each request rather than cached.
		accessToken = userStore.getAccessToken(getActivity());
		sid = userStore.getSid(getActivity());
		String url;
		switch (action) {
		case 1002:
		case 1011:
			// 初次加载或刷新
			page = 1;
			// For example, a refresh requests needHelpOrderListUrl followed by
			// /access_token/<token>/sid/<sid>/page/1.
			url = ApiEndpoints.needHelpOrderListUrl + "/access_token/"
					+ accessToken + "/sid/" + sid + "/page/" + page;
			firstPage = orderApi.getTaskOrderList(url, getActivity(),
					0);
			break;
		// The first load-more after a first load asks for page 2; page is raised once it arrives.
		case 1003:
			// 加载下一页
			url = ApiEndpoints.needHelpOrderListUrl + "/access_token/"
					+ accessToken + "/sid/" + sid + "/page/" + (page + 1);
			// If this request throws, page is not raised, so the next load-more asks for the same
			// page again.
			nextPage = orderApi.getTaskOrderList(url, getActivity(),
					0);
			page++;
			break;
		case 1008:
			// 获取时间戳
			timestamp = timeService.getTimestamp(ApiConfig.timeUrl);
			break;
		}

	}

	private void initViews() {
		listView = (XListView) rootView.findViewById(R.id.xlv);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pb);
		noOrderLayout = (RelativeLayout) rootView
				.findViewById(R.id.no_orderDetails);
		noTagsText = (TextView) rootView.findViewById(R.id.tv_notags);
		progressLayout = (LinearLayout) rootView.findViewById(R.id.progress);

		unloginLayout = (LinearLayout) rootView.findViewById(R.id.unlogin_bg);
		loginText = (TextView) rootView.findViewById(R.id.tv_login);

		// Starting state: the full-screen progress is shown and every other status layout is
		// hidden, ready for the load that onResume starts.
		noOrderLayout.setVisibility(View.GONE);
		listView.setColumnNumberV(1);
		listView.setup();
		listView.setPullLoadEnable(false);
		orderApi = new ApiClient2(activity);
		timeService = new ApiClient(activity);
		deviceStore = new helper.AccountHelper();
		userStore = new helper.AccessTokenHelper();

		unloginLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		noOrderLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);

		orders = new ArrayList<ExpressOrder>();
		// The third argument differs from the 2 that Helpme_Get_DaiFragment passes to the same
		// adapter.
		adapter = new OrderListAdapter(getActivity(), orders,
				1);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {

		loginText.setOnClickListener(new LoginRedirectClickListener(this));
		listView.setXListViewListener(new BenListListener(this));
	}

	@SuppressLint("HandlerLeak")
	Handler listHandler = new HelpmeOrderListHandler(this);

	public void grabOrder(Boolean isRealName, int postion) {
		// Nothing happens when isRealName is false; postion must be a valid index into orders, or
		// get throws.
		if (isRealName) {
			// Status 0 starts a grab: grabbing is switched off in AppSettings, the position is
			// kept, and a timestamp request (1008) begins. Statuses -3 and 1 are ignored, and any
			// other status shows a toast.
			if (orders.get(postion).getStatus() == 0) {
				AppSettings.setGrabEnabled(false);
				selectedIndex = postion;
				progressBar.setVisibility(View.VISIBLE);
				startLoad(1008,
						1001);
			} else if (orders.get(postion).getStatus() == -3
					|| orders.get(postion).getStatus() == 1) {
				return;
			} else {
				showToast("抢单完成后，才可以查看");
			}
		}
	}

	/**
	 * 点击抢单后
	 */
	@SuppressLint("HandlerLeak")
	Handler grabHandler = new HelpmeActionHandler(this);

	final void fetchOrderDetail(final String orderId) {

		// Token and device id are read on the calling thread before the worker starts; the worker
		// also relies on timestamp from an earlier 1008 request.
		accessToken = userStore.getAccessToken(activity);
		deviceId = deviceStore.getDeviceId(activity);
		new OrderDetailThread(this,orderId).start();
	}

	/**
	 * 显示"已接订单未完成"对话框
	 */
	final void showNoOrderDialog() {
		final Dialog dialog = new Dialog(activity, R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_one);
		TextView tv1 = (TextView) dialog.getWindow().findViewById(
				R.id.md_tv1);
		tv1.setText("\n" + " 很抱歉!您现在已接1笔订单\n请优先完成已接订单!");
		TextView tv2 = (TextView) dialog.getWindow().findViewById(
				R.id.md_tv2);
		tv2.setText("好的");
		tv2.setOnClickListener(new DismissDialogListener(this,dialog));
	}

	/**
	 * 显示"没有实名认证"对话框
	 */
	final void showRealNameDialog() {
		final Dialog dialog = new Dialog(activity, R.style.myDialogStyle);
		// Not cancelable, so the back key does not close it; only its two buttons do.
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_two);
		TextView tv1 = (TextView) dialog.getWindow().findViewById(
				R.id.md_tv1);
		tv1.setText("\n" + " 很抱歉!只有实名认证通过的用户才能抢单\n你还未通过实名认证!");
		TextView tv2 = (TextView) dialog.getWindow().findViewById(
				R.id.md_tv2);
		TextView tv3 = (TextView) dialog.getWindow().findViewById(
				R.id.md_tv3);

		tv2.setText("前去认证");
		tv3.setText("好的");

		tv2.setOnClickListener(new RealNameClickListener(this,dialog));

		tv3.setOnClickListener(new CancelDialogListener(this,dialog));

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads from page 1 behind the full-screen progress.
		startLoad(1002,
				1001);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(orderStatusReceiver);
	}

	private class OrderStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only an intent whose boolean extra "statue" is true starts a refresh; a missing
			// extra counts as false.
			if (Boolean.valueOf(intent.getBooleanExtra("statue", false))) {
				startLoad(1011,
						1001);
			}
		}
	}

}
