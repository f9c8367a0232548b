/*
 * Shows the locally stored query history as a single-column list. Each resume reloads every
 * GuessRecord from ExpressDao, reverses the order and builds a fresh adapter over the shared items
 * list. The root view is inflated once per fragment instance and reused when the view is
 * recreated. Pull-to-refresh goes through CheckWlHistoryListener, which is registered once the
 * activity exists.
 */
package com.selravel.expressman.myfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.OrderHistoryAdapter;
import com.selravel.expressman.myview.XListView;

import app.database.ExpressDao;

import model.GuessRecord;

import java.util.LinkedList;
import java.util.List;

public class CheckWlHistoryFragment extends BasicFragment{
	private View rootView;

	private XListView listView = null;
	private RelativeLayout noDataLayout = null;
	private LinearLayout loadingLayout = null;
	private ProgressBar progressBar;

	private OrderHistoryAdapter adapter = null;
	private List<GuessRecord> list = null;
	private LinkedList<GuessRecord> items = new LinkedList<GuessRecord>();
	private ExpressDao dao = null;
	private int adapterMode = 0;
	private Activity activity = null;
	
	public CheckWlHistoryFragment(){}
	
	public CheckWlHistoryFragment(Activity activity){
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
		
		// A second onCreateView call returns the same view and keeps the existing list and
		// adapter.
		if (rootView == null){
			rootView = inflater.inflate(R.layout.activity_checkwuliuhistory, null);
			initViews();
		}
    	
    	// A reused view can still be attached to its previous container, and adding a view that
    	// has a parent throws, so it is detached first.
    	ViewGroup p = (ViewGroup)rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}
		return rootView;
	}
	
	private void initViews(){
		// 初始化查询历史列表
		listView = (XListView)rootView.findViewById(R.id.xlv);
		noDataLayout = (RelativeLayout)rootView.findViewById(R.id.no_checkwl);
		loadingLayout = (LinearLayout)rootView.findViewById(R.id.progress);
		progressBar = (ProgressBar)rootView.findViewById(R.id.pb);
		listView.setColumnNumberV(1);
		listView.setup();
		listView.setPullLoadEnable(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setListeners();
	}
	
	/**
	 * A what of 0 shows the full-screen loading layout, and any other value shows the small
	 * progress bar. The load runs synchronously on the calling thread, so both are hidden again
	 * before returning.
	 */
	public void loadData(int what){
		if (what == 0){
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		noDataLayout.setVisibility(View.GONE);

		
		// activity is null after the no-arg constructor, so the host activity is taken here.
		if (activity == null){
			activity = getActivity();
		}
		dao = new ExpressDao(activity);
		list = dao.listGuesses();
		items.clear();
		
		if (list != null){
			// addFirst reverses the order: DAO order [a, b, c] becomes [c, b, a].
			for(int i=0;i<list.size();i++){
				items.addFirst(list.get(i));
			}
		} 
		adapter = new OrderHistoryAdapter(activity, items, adapterMode);
		listView.setAdapter(adapter);
		
		// An empty result, including a null list from the DAO, shows the no-data layout over the
		// empty adapter.
		if (items == null || items.size() == 0){
			noDataLayout.setVisibility(View.VISIBLE);
		}
		// 执行结束后
		listView.stopRefresh();
		
		progressBar.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
	}
	
	private void setListeners(){
		listView.setXListViewListener(new CheckWlHistoryListener(this));
	}
	@Override
	public void onResume() {
		super.onResume();
		loadData(0);
	}
}
