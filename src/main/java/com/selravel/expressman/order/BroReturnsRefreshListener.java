package com.selravel.expressman.order;

import com.selravel.expressman.myview.XListView;

/**
 * onRefresh() reloads from page one and onLoadMore() loads the next page. Both report failure as 1001.
 */
class BroReturnsRefreshListener implements XListView.IXListViewListener {
	final BroReturnsActivity activity;

	BroReturnsRefreshListener(BroReturnsActivity act) {
		this.activity = act;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.startLoad(1002, 1001);
	}

	@Override
	public void onLoadMore() {
		activity.page++;
		activity.startLoad(1011, 1001);
	}

}
