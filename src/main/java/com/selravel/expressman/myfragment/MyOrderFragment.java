/*
 * Shows one type of the user's orders as a pageable list. The three-argument constructor fixes the
 * base URL, host activity and order type. onActivityCreated starts the first load, startLoad runs
 * a MyOrderLoadTask on a new thread, and requestPage stores the reply in firstPage or nextPage. On
 * resume, a note or item edit recorded in AppSettings is copied into the matching order when the
 * edit belongs to this order type.
 */
package com.selravel.expressman.myfragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient2;
import app.express.AppSettings;
import model.ExpressOrder;
import model.OrderPage;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.MyOrderListAdapter;
import com.selravel.expressman.myview.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BasicFragment {
	Activity activity;
	/**
	 * Prefix of the order-list endpoint; it is null when the no-argument constructor is used.
	 */
	private String baseUrl;
	private View rootView;
	
	LinearLayout progressLayout;
	ProgressBar progressBar;
	RelativeLayout noOrderLayout;

	XListView listView;
	List<ExpressOrder> orders;

	OrderPage firstPage;
	OrderPage nextPage;
	MyOrderListAdapter adapter;
	
	private ApiClient2 orderApi;
	private String accessToken = null;
	private helper.AccessTokenHelper userStore = null;

	private int page = 1;
	/**
	 * Goes into every request URL after /type/ and to the adapter; onResume applies AppSettings
	 * edits only when they match it.
	 */
	private int orderType = -1;
	
	Boolean hasMore = true;
	LinearLayout unloginLayout;
	private TextView loginText;
	
	/**
	 * Built during construction, so it is bound to the looper of the constructing thread.
	 */
	Handler listHandler =new MyOrderHandler(this);
	public MyOrderFragment() {
	}
	public MyOrderFragment(String baseUrl, Activity activity,int type) {
		this.baseUrl = baseUrl;
		this.activity = activity;
		this.orderType = type;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_order, null);
			initViews();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The first load starts before listeners are bound; onCreateView has already created the
		// views it touches.
		startLoad(1002, 1001);
		bindListeners();
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews() {

		progressLayout = (LinearLayout) rootView.findViewById(R.id.progress);
		listView = (XListView) rootView.findViewById(R.id.list);
		noOrderLayout = (RelativeLayout) rootView
				.findViewById(R.id.no_orderDetails);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pb);
		unloginLayout = (LinearLayout) rootView
				.findViewById(R.id.unlogin_bg);
		loginText = (TextView) rootView.findViewById(R.id.tv_login);

		listView.setColumnNumberV(1);
		listView.setup();
		listView.setPullLoadEnable(false);
		orderApi = new ApiClient2(activity);
		userStore = new helper.AccessTokenHelper();

		// Unlike the other lists, every progress and status view starts hidden, and the first load
		// from onActivityCreated then shows progressLayout.
		progressLayout.setVisibility(View.GONE);
		noOrderLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		unloginLayout.setVisibility(View.GONE);

		orders = new ArrayList<ExpressOrder>();
		// The adapter and the API client take the activity field from the constructor, not
		// getActivity().
		adapter = new MyOrderListAdapter(activity, orders,
				orderType);
		listView.setAdapter(adapter);
	}

	final void startLoad(int action, int failAction) {
		if (action == 1002) {
			progressLayout.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		unloginLayout.setVisibility(View.GONE);
		noOrderLayout.setVisibility(View.GONE);

		new Thread(new MyOrderLoadTask(this,action)).start();
	}

	protected void requestPage(int action) throws Exception {

		accessToken = userStore.getAccessToken(activity);
		String url;
		switch (action) {
		case 1002:
		case 1011:
			// 初次加载或刷新
			page = 1;
			url = baseUrl + "/access_token/"
					+ accessToken + "/type/"+orderType+"/page/" + page;
			firstPage = orderApi.getOrderList(url, activity);
			break;
		// page is raised before the request, so from page 1 the request asks for page 2; if it
		// throws, page stays 2 and the next load-more asks for page 3.
		case 1003:
			// 加载下一页
			page++;
			url = baseUrl + "/access_token/"
					+ accessToken + "/type/"+orderType+"/page/" + page;
			nextPage = orderApi.getOrderList(url, activity);
			break;
		}

	}

	private void bindListeners() {
		listView.setXListViewListener(new MyOrderRefreshListener(this));
		
		loginText.setOnClickListener(new MyOrderLoginClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// An edit is applied only when a position was recorded (not -1) and the edit was made on
		// this fragment's order type.
		if(AppSettings.getChangedPosition()!=-1&&
			orderType==AppSettings.getChangedOrderType()){
			// Change type 0 is a note edit: a non-null note is copied to the order and then
			// cleared, so it is applied only once.
			if(AppSettings.getChangeType()==0){
				if(AppSettings.getNote()!=null){
					// The recorded position must be a valid index into orders, or get throws.
					orders.get(AppSettings.getChangedPosition())
						.setNote(
								AppSettings.getNote());
					AppSettings.setNote(null);
				}
			}else{
				// Any other change type is an item edit: a non-empty list replaces the order's
				// items and is then cleared, while a null or empty list sets the order's items to
				// null.
				if(AppSettings.getItems()!=null&&AppSettings.getItems().size()>0){
					orders.get(AppSettings.getChangedPosition())
						.setItems(
								AppSettings.getItems());
				
					AppSettings.setItems(null);
				}else{
					orders.get(AppSettings.getChangedPosition())
						.setItems(
									null);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
}
