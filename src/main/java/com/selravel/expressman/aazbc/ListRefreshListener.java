package com.selravel.expressman.aazbc;

import com.selravel.expressman.myview.XListView;

/**
 * Pull-to-refresh reloads the whole school list with codes 1002 and 1001.
 */
class ListRefreshListener implements XListView.OnXListViewListener {
	final NearSchoolActivity activity;

	ListRefreshListener(NearSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.startLoading(1002, 1001);
	}

	/**
	 * Load-more does nothing, since each refresh loads the whole list.
	 */
	@Override
	public void onLoadMore() {
	}
}
