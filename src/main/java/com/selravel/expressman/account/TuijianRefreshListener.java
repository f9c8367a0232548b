/*
 * Pull-to-refresh on the recommendation list reloads the whole list with request 1002.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.selravel.expressman.myview.XListView;

class TuijianRefreshListener implements XListView.IXListViewListener {

	final TuijianActivity activity;
	
	TuijianRefreshListener(TuijianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// A visible progress bar means a request is already running, so the refresh is skipped.
		if(activity.progressBar.getVisibility() != View.VISIBLE) {
			activity.requestData(1002, 1001);
		}
	}

	@Override
	public void onLoadMore() {
	}

}
