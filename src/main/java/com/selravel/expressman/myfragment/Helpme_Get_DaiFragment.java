/*
 * Shows a second pageable order list, loading each page on a background thread and applying it
 * through DaiHandler. startLoad sets up the progress views and starts a HelpmeGetDaiLoadTask.
 * requestPage builds the URL for the action code and stores the reply in firstPage or nextPage,
 * which DaiHandler then copies into orders. Listeners are bound in onActivityCreated, and a first
 * load runs on every onResume.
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

import app.api.ApiClient2;
import app.express.ApiEndpoints;
import model.ExpressOrder;
import model.OrderPage;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.OrderListAdapter;
import com.selravel.expressman.myview.XListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class Helpme_Get_DaiFragment extends BasicFragment {
	/**
	 * Host activity, from the one-argument constructor or, failing that, from getActivity() in
	 * onCreate; initViews passes it to ApiClient2.
	 */
	Activity activity;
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

	/**
	 * Replies stored by requestPage that DaiHandler reads when it applies a load.
	 */
	OrderPage firstPage;
	OrderPage nextPage;
	private ApiClient2 orderApi;
	private String accessToken = null;
	private String sid = null;
	private helper.AccessTokenHelper userStore = null;

	/**
	 * Number of the last page fetched; a first load or refresh resets it to 1.
	 */
	private int page = 1;
	/**
	 * DaiHandler sets this from the first page's last-page flag; a true value turns pull-to-load
	 * off.
	 */
	Boolean hasMore = true;

	public Helpme_Get_DaiFragment() {

	}

	public Helpme_Get_DaiFragment(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (activity == null) {
			activity = getActivity();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are inflated and wired once. Later calls reuse the same tree, detached from any
		// old parent because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_helpme_get_dai, null);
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
		bindListeners();
		super.onActivityCreated(savedInstanceState);
	}

	final void startLoad(int action, int failAction) {
		// A first load (1002) shows the full-screen progressLayout; any other action shows only
		// progressBar. Stale login and empty-state layouts are hidden either way.
		if (action == 1002) {
			progressLayout.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		unloginLayout.setVisibility(View.GONE);
		noOrderLayout.setVisibility(View.GONE);

		new Thread(new HelpmeGetDaiLoadTask(this,action,failAction)).start();
	}

	protected void requestPage(int action) throws Exception {

		accessToken = userStore.getAccessToken(getActivity());
		sid = userStore.getSid(getActivity());
		String url ;
		switch (action) {
		case 1002:
		case 1011:
			// 初次加载或刷新
			page = 1;
			// For example, a refresh requests expressLoginUrl + /access_token/<token>/page/1; the
			// last argument, 1, differs from the 0 that Helpme_Get_BenFragment passes.
			url = ApiEndpoints.expressLoginUrl + "/access_token/"
					+ accessToken + "/page/"
					+ page;
			firstPage = orderApi.getTaskOrderList(url, getActivity(),
					1);
			break;
		case 1003:
			// 加载下一页
			url = ApiEndpoints.expressLoginUrl + "/access_token/"
					+ accessToken +"/page/"
					+ (page + 1);
			// page is raised only after the request returns. From page 1 it asks for page 2 and
			// then becomes 2, while a request that throws leaves page unchanged, so the next
			// load-more retries the same page.
			nextPage = orderApi.getTaskOrderList(url, getActivity(),
					1);
			page++;
			break;
		}

	}

	private void initViews() {
		listView = (XListView) rootView.findViewById(R.id.xlv);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pb);
		noOrderLayout = (RelativeLayout) rootView
				.findViewById(R.id.no_orderDetails);
		noTagsText = (TextView) rootView.findViewById(R.id.tv_notags);
		progressLayout =  (LinearLayout) rootView.findViewById(R.id.progress);
		unloginLayout = (LinearLayout) rootView
				.findViewById(R.id.unlogin_bg);
		loginText = (TextView) rootView.findViewById(R.id.tv_login);

		noOrderLayout.setVisibility(View.GONE);
		listView.setColumnNumberV(1);
		listView.setup();
		listView.setPullLoadEnable(false);
		orderApi = new ApiClient2(activity);
		userStore = new helper.AccessTokenHelper();

		unloginLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		noOrderLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);

		orders = new ArrayList<ExpressOrder>();
		// Adapter mode 2, where Helpme_Get_BenFragment uses 1.
		adapter = new OrderListAdapter(getActivity(), orders,
				2);
		listView.setAdapter(adapter);
	}

	private void bindListeners() {

		loginText.setOnClickListener(new HelpmeGetDaiLoginClickListener(this));
		listView.setXListViewListener(new HelpmeGetDaiRefreshListener(this));
	}

	@SuppressLint("HandlerLeak")
	Handler listHandler =new DaiHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads from page 1 behind the full-screen progress.
		startLoad(1002,
				1001);
	}

	

}
