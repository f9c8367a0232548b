package com.selravel.expressman.aaxj;

import com.selravel.expressman.myview.XListView;

/**
 * Pull to refresh reloads page 1 (1002); load more asks for the next page (1003). Neither shows
 * the full loading view, since refreshCount is no longer 0.
 */
class LoadMoreListener implements XListView.OnXListViewListener {

	final NewCourierCurrentOrderActivity activity;

	LoadMoreListener(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshCount++;
		activity.loadOrders(1002, 1001);
	}

	@Override
	public void onLoadMore() {
		activity.refreshCount++;
		activity.pageIndex++;
		activity.loadOrders(1003, 1001);
	}
}
