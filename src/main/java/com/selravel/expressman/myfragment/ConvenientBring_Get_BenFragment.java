/*
 * Grab-order list that loads pages of orders on background threads and lets the user grab an order
 * whose status is 0. startLoading shows an indicator and starts a ConvenientBringGetBenLoadTask
 * thread. requestData makes the blocking call for a request code and stores the outcome in
 * pageResult, nextPageResult or result. Each resume, and each STATUS_ACTION broadcast whose
 * "statue" extra is true, reloads the first page. The fragment also builds dialogs for the order
 * limit and for missing real-name authentication, wired to listeners that hold this fragment.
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
import android.widget.Toast;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.OrderListAdapter2;
import com.selravel.expressman.myview.XListView;

import app.api.ApiClient;
import app.api.ApiClient2;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.AppSettings;

import helper.AccessTokenHelper;
import helper.AccountHelper;

import model.ExpressOrder;
import model.OrderPage;
import model.OrderResult;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment") 
public class ConvenientBring_Get_BenFragment extends BasicFragment {
	private View rootView;
	
	XListView listView;
	ProgressBar progressBar;
	RelativeLayout noOrderLayout;
	LinearLayout loadingLayout;
	LinearLayout loginBgLayout;
	TextView noTagsText;
	private TextView loginText;
	
	OrderListAdapter2 adapter;
	List<ExpressOrder> orders;
	OrderPage pageResult, nextPageResult;
	ApiClient2 dataHelper;
	private ApiClient orderHelper;
	OrderResult userInfo;
	String result = null;
	/**
	 * The broadcast action that StatusReceiver listens for; it is registered in onCreate.
	 */
	private final static String STATUS_ACTION = "umeng.bring";
	private StatusReceiver statusReceiver = null;
	
	String accessToken = null;
	private String sid = null;
	private AccessTokenHelper tokenHelper = null;
	AccountHelper requestHelper = null;
	/**
	 * The number of the last page loaded. It is reset to 1 on reload and raised only after a
	 * further page has been fetched.
	 */
	private int page = 1;

	Boolean hasLogin = true;
	/**
	 * The position of the order being grabbed, or -1 when there is none. onOrderClick sets it just
	 * before it starts the timestamp request.
	 */
	int orderIndex = -1; // 默认不存在，需要进一步判断
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ConvenientBringGetBenHandler(this);
	@SuppressLint("HandlerLeak")
	Handler actionHandler = new ConvenientBringGetBenActionHandler(this);
	
	Activity activity = null;
	
	public ConvenientBring_Get_BenFragment(){}
	
	public ConvenientBring_Get_BenFragment(Activity activity){
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (activity == null) {
			activity = getActivity();
		}
		// The receiver is bound to the host activity from onCreate until onDestroy, so it lives as
		// long as the fragment, not its view. It reloads even while the fragment is paused.
		statusReceiver = new StatusReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(STATUS_ACTION);
		getActivity().registerReceiver(statusReceiver, filter);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {		
		
		// The view is inflated only once, so a recreated view keeps its list, adapter and helpers
		// from initViews.
		if (rootView == null){
			rootView = inflater.inflate(R.layout.fragment_convenient_bring_get_ben, null);
			initViews();
		}
    	
    	// A reused view can still be attached to its old container, and adding a view that has a
    	// parent throws, so it is detached first.
    	ViewGroup p = (ViewGroup)rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		setListeners();
		super.onActivityCreated(savedInstanceState);
	}
	
	void startLoading(int what, int failedCode){
		// Code 1002 shows the full-screen loading layout; every other code shows the small
		// progress bar. failedCode is passed to the task unchanged.
		if (what == 1002){
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		loginBgLayout.setVisibility(View.GONE);
		noOrderLayout.setVisibility(View.GONE);
		Thread thread = new Thread(new ConvenientBringGetBenLoadTask(ConvenientBring_Get_BenFragment.this, 
				what, failedCode));
		thread.start();
	}
	
	protected void requestData(int what) throws Exception {
		// The token and sid are read again on every request, so a login made since the last load
		// is used.
		accessToken = tokenHelper.getAccessToken(getActivity());
		sid = tokenHelper.getSid(getActivity());
		switch (what) {
		// Code 1002 falls through into 1011, so both restart at page 1 and replace pageResult.
		case 1002:
			// 重新获取第一页快件单信息
		case 1011:
			page = 1;
			String url = ApiEndpoints.needOrderListV2Url + "/access_token/" + accessToken
			+ "/sid/" + sid + "/order_type/2" + "/page/" + page;
			pageResult = dataHelper.getGrabOrderList(url, getActivity(), 0);
			break;
		// This requests page+1 and raises page only after the call returns. For example, with page
		// 1 it requests page 2 and then page becomes 2. If the call throws, page is left as it
		// was.
		case 1003:
			// 获取更多快件单信息
			url = ApiEndpoints.needOrderListV2Url + "/access_token/" + accessToken
			+ "/sid/" + sid + "/order_type/2" + "/page/" + (page + 1);
			nextPageResult = dataHelper.getGrabOrderList(url, getActivity(), 0);
			page++;
			break;
		case 1008:
			// Code 1008 fetches only a server timestamp string into result; no order data is
			// loaded.
			result = orderHelper.getTimestamp(ApiConfig.timeUrl);
			break;
		}
	}
	
	private void initViews(){
		listView = (XListView)rootView.findViewById(R.id.xlv);
		progressBar = (ProgressBar)rootView.findViewById(R.id.pb);
		noOrderLayout = (RelativeLayout)rootView.findViewById(R.id.no_orderDetails);
		noTagsText = (TextView)rootView.findViewById(R.id.tv_notags);
		loadingLayout = (LinearLayout)rootView.findViewById(R.id.progress);
		loginBgLayout = (LinearLayout)rootView.findViewById(R.id.unlogin_bg);
		loginText = (TextView)rootView.findViewById(R.id.tv_login);
		
		noOrderLayout.setVisibility(View.GONE);
		listView.setColumnNumberV(1);
		listView.setup();
		listView.setPullLoadEnable(false);

		// 初始化数据请求接口
		dataHelper = new ApiClient2(activity);
		
		orderHelper = new ApiClient(activity);
		tokenHelper = new AccessTokenHelper();
		requestHelper = new AccountHelper();
		loginBgLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		noOrderLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);

		// The adapter is built over this list instance.
		orders = new ArrayList<ExpressOrder>();
		adapter = new OrderListAdapter2(activity, orders, 1);
		listView.setAdapter(adapter);
	}
	
	private void setListeners() {
		loginText.setOnClickListener(new ConvenientBringGetBenLoginClickListener(this));
		listView.setXListViewListener(new ConvenientBringGetBenRefreshListener(this));
	}
	
	/**
	 * Nothing happens unless flag is true. Status 0 starts a grab: grabbing is switched off in
	 * AppSettings, the position is kept in orderIndex and request 1008 is started. Statuses 1 and
	 * -3 do nothing, and any other status shows a toast.
	 */
	public void onOrderClick(Boolean flag, int position){
        if (flag){
			// 判断订单状态，进一步判断操作事件
			if (orders.get(position).getStatus() == 0){// 可以抢单(即刻执行抢单操)
				AppSettings.setGrabEnabled(false);
				orderIndex = position;
				progressBar.setVisibility(View.VISIBLE);
				startLoading(1008, 1001);
			} else if (orders.get(position).getStatus() != 1
					&& orders.get(position).getStatus() != -3) {
				// 不可抢单(抢单完成后，才可以查看)
				Toast.makeText(activity, "抢单完成后，才可以查看", Toast.LENGTH_SHORT).show();
			} 
		}
	}
	
	/**
	 * The token is refreshed on the calling thread before the fetch thread starts.
	 */
	final void fetchOrderDetail(final String accountId){
		accessToken = tokenHelper.getAccessToken(activity);
		Thread thread = new ConvenientBringGetBenFetchThread(ConvenientBring_Get_BenFragment.this, accountId);
		thread.start();
	}
	
	final void showAlreadyTakenDialog(){
		// A new dialog is built on each call, and its content is set after show().
		Dialog dialog = new Dialog(activity,R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_one);
		TextView tv1=(TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		TextView tv2=(TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		
		tv1.setText("\n 很抱歉!您现在已接单3笔订单\n请优先完成已接订单!");
		tv2.setText("好的");
		
		tv2.setOnClickListener(new DismissClickListener(ConvenientBring_Get_BenFragment.this, dialog));
	}
	
	final void showRealNameDialog(){
		Dialog dialog = new Dialog(activity,R.style.myDialogStyle);
		// The dialog can't be cancelled with back or an outside touch, so it closes only through
		// the listeners on its two buttons.
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_two);
		TextView tv1=(TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		TextView tv2=(TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		TextView tv3=(TextView) dialog.getWindow().findViewById(R.id.md_tv3);
		
		tv1.setText("\n 很抱歉!只有实名认证通过的用户才能抢单\n你还未通过实名认证!");
		tv2.setText("好的");
		tv3.setText("前去认证");
		
		tv2.setOnClickListener(new CancelClickListener(ConvenientBring_Get_BenFragment.this, dialog));
		tv3.setOnClickListener(new AuthClickListener(ConvenientBring_Get_BenFragment.this, dialog));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume restarts from the first page with the full-screen loading layout.
		startLoading(1002, 1001);
	}
	
	private class StatusReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra key is spelled "statue", so senders must use that exact key. A missing
			// extra counts as false and is ignored.
			Boolean status = intent.getBooleanExtra("statue",false);
            if (status) {
            	startLoading(1011, 1001);
            }
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This pairs with the registration in onCreate. It runs after super.onDestroy, while
		// getActivity() still returns the host.
		getActivity().unregisterReceiver(statusReceiver);
	}
}
