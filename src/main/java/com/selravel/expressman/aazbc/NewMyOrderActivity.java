/*
 * Lists the user's orders, loaded by a LoadOrdersRunnable on a worker thread started from
 * onCreate, with MyOrderHandler created at field initialisation. When the screen resumes it
 * applies a status change kept in AppUtils: bindViews sets the order position to -1, and any other
 * value names the row to update. The static getLoader lets classes in this package read the
 * private loader.
 */
package com.selravel.expressman.aazbc;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.OrderApi;
import com.selravel.expressman.R;
import com.selravel.expressman.adapter.zbc.OrderAdapter;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;
import common.ApiUrls;
import util.AppUtils;
import model.OrderItem;
import model.OrderList;
import util.HttpHelper;

import java.util.List;

public class NewMyOrderActivity extends BasicActivity{

	private ImageView leftButton;
	XListView listView;
	LinearLayout emptyLayout;
	LinearLayout progressLayout,unloginLayout;
	private TextView loginButton;
	OrderAdapter adapter;
	List<OrderItem> orders;
	OrderList pendingOrders;
	OrderList finishedOrders;
	private OrderApi loader;
	String accessToken;
	HttpHelper session = new HttpHelper();
	/**
	 * Starts empty and is replaced with ApiUrls.USER_ID in onCreate, before the load thread
	 * starts.
	 */
	String userId = "";
	/**
	 * Paging starts at index 0 with a page size of 1; both fields are package-visible.
	 */
	int pageIndex = 0;
	int pageSize = 1;
	Boolean loading = false;
	Handler handler = new MyOrderHandler(this);

	static OrderApi getLoader(NewMyOrderActivity activity) {
		return activity.loader;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_myorder);
		bindViews();
		// userId is set after bindViews but before loadOrders, so the worker thread sees the final
		// value.
		userId = ApiUrls.USER_ID;
		loadOrders();
		bindClicks();
	}
	private void bindClicks() {
		leftButton.setOnClickListener(new NewMyOrderBackClickListener(this));
		listView.setOnItemClickListener(new NewMyOrderItemClickListener(this));
		listView.setXListViewListener(new NewMyOrderRefreshListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	private void bindViews() {
		leftButton = (ImageView) findViewById(R.id.left);
		listView = (XListView) findViewById(R.id.xlv);
		emptyLayout = (LinearLayout) findViewById(R.id.no_orderDetails);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		unloginLayout = (LinearLayout) findViewById(R.id.unlogin_bg);
		// The not-logged-in layout starts hidden.
		unloginLayout.setVisibility(View.GONE);
		loginButton = (TextView) findViewById(R.id.tv_login);
		listView.setColumnNumberV(1);
		listView.initView();
		// A position of -1 means there is no status to apply on resume.
		AppUtils.setOrderPosition(-1);
	}
	private void loadOrders() {
		// The empty view is hidden and the progress view shown before the thread starts.
		emptyLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		new Thread(new LoadOrdersRunnable(this)).start();
	}
	@Override
	public void onResume() {
		super.onResume();
		//更改订单列表中订单的状态
		if(AppUtils.getOrderPosition()!=-1){
			orders.get(AppUtils.getOrderPosition()).setStatus(AppUtils.getOrderStatus());
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
