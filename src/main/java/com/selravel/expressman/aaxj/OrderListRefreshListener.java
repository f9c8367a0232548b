package com.selravel.expressman.aaxj;

import com.selravel.expressman.myview.XListView;

/**
 * Pull to refresh reloads page 1 (1002); load more asks for the next page (1003).
 */
class OrderListRefreshListener implements XListView.OnXListViewListener {

	final CourierCurrentOrderActivity activity;

	OrderListRefreshListener(CourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.fetchOrders(1002, 1001);
	}

	@Override
	public void onLoadMore() {
		activity.pageIndex++;
		activity.fetchOrders(1003, 1001);
	}
}
