package com.selravel.expressman.aazbc;

import com.selravel.expressman.myview.XListView;

/**
 * Pull-to-refresh reloads from the first page; load-more fetches the next one. One load at a time.
 */
class NewMyOrderRefreshListener implements XListView.OnXListViewListener {
	final NewMyOrderActivity activity;

	NewMyOrderRefreshListener(NewMyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!activity.loading) {
			activity.loading = true;
			activity.pageIndex = 0;
			new Thread(new LoadOrdersRunnable(activity)).start();
		}
	}

	@Override
	public void onLoadMore() {
		if (!activity.loading) {
			activity.loading = true;
			new Thread(new LoadOrdersRunnable(activity)).start();
		}
	}
}
