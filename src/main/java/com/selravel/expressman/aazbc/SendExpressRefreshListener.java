package com.selravel.expressman.aazbc;

import com.selravel.expressman.myview.XListView;

/**
 * Pull-to-refresh reloads the couriers; load-more is off for this list.
 */
class SendExpressRefreshListener implements XListView.OnXListViewListener {
	final NewSendExpressActivity activity;

	SendExpressRefreshListener(NewSendExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new Thread(new LoadItemsRunnable(activity)).start();
	}

	@Override
	public void onLoadMore() {
	}
}
