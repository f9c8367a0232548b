/*
 * Shows the result of the city-list request. Progress is hidden on every message, 1001 reports a
 * failed request, and 1002 refreshes the city list from remoteCities.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DingweiHandler extends Handler {

	final DingweiActivity activity;

	DingweiHandler(DingweiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1001:
			activity.showNetworkPoorToast();
			break;
		// the city list arrived
		case 1002:
			// A null remoteCities leaves the current list as it was.
			if (activity.remoteCities == null) {
				activity.showNetworkErrorToast();
			} else {
				// The list is refilled in place rather than replaced, so any adapter holding this
				// list object shows the new rows after notifyDataSetChanged.
				activity.cities.clear();
				activity.cities.addAll(activity.remoteCities);
				activity.cityAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
