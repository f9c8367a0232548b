/*
 * Applies the results of the recommendation list request on the handler's thread: it ends
 * pull-to-refresh and replaces the list on screen.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TuijianHandler extends Handler {

	final TuijianActivity activity;
	
	TuijianHandler(TuijianActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		// request failed
		case 1001: {
			activity.listView.stopRefreshAndLoadMore();
			activity.showNetworkPoorToast();
			break;
		}

		// list loaded
		case 1002:
			if (activity.loadedItems == null) {
				activity.showNetworkErrorToast();
			} else {
				// The list is replaced, not extended: items is cleared and refilled from
				// loadedItems before the adapter is notified.
				activity.items.clear();
				activity.listView.stopRefreshAndLoadMore();
				activity.items.addAll(activity.loadedItems);
				// An empty but non-null result shows noDataLayout instead of the list.
				if (activity.items.size() == 0) {
					activity.noDataLayout.setVisibility(View.VISIBLE);
				} else {
					activity.noDataLayout.setVisibility(View.GONE);
				}
				activity.adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	
}
