/*
 * Second order list, built like the grab list but loading from sorderListUrl into an adapter in
 * mode 2, with no grab actions, receiver or timestamp request. Each resume reloads the first page
 * on a new ConvenientBringGetDaiLoadTask thread. requestData makes the blocking fetch for a
 * request code and fills pageResult or nextPageResult.
 */
package com.selravel.expressman.myfragment;

import android.annotation.SuppressLint;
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

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.OrderListAdapter2;
import com.selravel.expressman.myview.XListView;

import app.api.ApiClient2;
import app.express.ApiEndpoints;

import helper.AccessTokenHelper;

import model.ExpressOrder;
import model.OrderPage;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment") 
public class ConvenientBring_Get_DaiFragment extends BasicFragment {
	private View rootView;

	XListView listView;
	ProgressBar progressBar;
	RelativeLayout noOrderLayout;
	TextView noTagsText;
	LinearLayout loadingLayout;
	LinearLayout loginBgLayout;
	private TextView loginText;

	OrderListAdapter2 adapter;
	List<ExpressOrder> orders;
	OrderPage pageResult, nextPageResult;
	private ApiClient2 dataHelper;
	
	private String accessToken = null, sid = null;
	private AccessTokenHelper tokenHelper = null;
	/**
	 * The number of the last page requested. It is reset to 1 on reload and raised before each
	 * further page is fetched.
	 */
	private int page = 1;

	Boolean hasLogin = true;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ConvenientBringGetDaiHandler(this);
	
	Activity activity = null;
	
	public ConvenientBring_Get_DaiFragment(){}
	
	public ConvenientBring_Get_DaiFragment(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		// The view is inflated once, so initViews and its helpers run only on the first call.
		if (rootView == null){
			rootView = inflater.inflate(R.layout.fragment_convenient_bring_get_dai, null);
			initViews();
		}
    	
    	// A reused view can still belong to its old container, and re-adding a view that has a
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
	
	final void startLoading(int what, int failedCode){
		// Code 1002 shows the full-screen loading layout; any other code shows the small progress
		// bar. failedCode is passed to the task unchanged.
		if (what == 1002){
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		loginBgLayout.setVisibility(View.GONE);
		noOrderLayout.setVisibility(View.GONE);
		Thread thread = new Thread(new ConvenientBringGetDaiLoadTask(ConvenientBring_Get_DaiFragment.this, 
				what, failedCode));
		thread.start();
	}
	
	/**
	 * Uses the activity passed to the constructor; with the no-arg constructor it is taken
	 * from getActivity() in initViews.
	 */
	protected void requestData(int what) throws Exception {
		accessToken = tokenHelper.getAccessToken(activity);
		sid = tokenHelper.getSid(activity);
		switch (what) {
		// Code 1002 falls through into 1011, so both restart at page 1 and replace pageResult.
		case 1002:
			// 重新获取第一页快件单信息
		case 1011:
			// 重新刷新列表信息
			page = 1;
			String url = ApiEndpoints.sorderListUrl + "/access_token/" + accessToken
			+ "/sid/" + sid + "/order_type/2" + "/page/" + page;
			pageResult = dataHelper.getGrabOrderList(url, activity, 1);
			break;
		// page is raised before the request. For example, with page 1 it becomes 2 and page 2 is
		// requested. If the call throws, page stays 2, so the next load-more asks for page 3.
		case 1003:
			// 获取更多快件单信息
			page++;
			url = ApiEndpoints.sorderListUrl + "/access_token/" + accessToken
			+ "/sid/" + sid + "/order_type/2" + "/page/" + page;
			nextPageResult = dataHelper.getGrabOrderList(url, activity, 1);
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
		// Only the full-screen loading layout is visible until the first load finishes.
		loginBgLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		noOrderLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		
		if (activity == null) {
			activity = getActivity();
		}
		// 初始化数据请求接口
		dataHelper = new ApiClient2(activity);
		tokenHelper = new AccessTokenHelper();

		orders = new ArrayList<ExpressOrder>();
		// The adapter is built over this list instance.
		adapter = new OrderListAdapter2(activity, orders, 2);
		listView.setAdapter(adapter);
	}
	
	private void setListeners() {
		loginText.setOnClickListener(new ConvenientBringGetDaiLoginClickListener(this));
		listView.setXListViewListener(new ConvenientBringRefreshListener(this));
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume restarts from the first page with the full-screen loading layout.
		startLoading(1002, 1001);
	}

}
