/*
 * A pull-to-refresh starts request 1002, with failure code 1001, to reload the addresses.
 * onLoadMore does nothing, so reaching the end of the list fetches nothing.
 */
package com.selravel.expressman.account;

import com.selravel.expressman.myview.XListView;

class ListRefreshListener implements XListView.OnXListViewListener {

	final ManageGetAddressActivity activity;

	ListRefreshListener(ManageGetAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.startLoad(1002, 1001);
	}

	@Override
	public void onLoadMore() {
	}
}
