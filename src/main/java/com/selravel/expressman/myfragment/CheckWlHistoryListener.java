/*
 * Forwards list gestures to CheckWlHistoryFragment: a pull-down refresh calls loadData(1).
 */
package com.selravel.expressman.myfragment;

import com.selravel.expressman.myview.XListView;

class CheckWlHistoryListener implements XListView.OnXListViewListener {
	private final CheckWlHistoryFragment fragment;

	 CheckWlHistoryListener(CheckWlHistoryFragment checkWlHistoryFragment) {
		this.fragment = checkWlHistoryFragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadData(1);
	}

	/**
	 * The body is empty, so a pull-up gesture starts no request here.
	 */
	@Override
	public void onLoadMore() {
	}
}
