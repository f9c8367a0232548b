/*
 * Runs the withdrawal as two requests. Message 1008 ends the timestamp step and, when a timestamp
 * arrived, starts the withdrawal, whose reply comes as 1002. 1001 is the failure code of both
 * steps.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Withdraw chain: 1008 timestamp, then 1002 the withdrawal itself.
 */
class CourierCashoutHandler extends Handler {

	final CourierCashoutActivity activity;

	CourierCashoutHandler(CourierCashoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress bar is hidden for every message code, including codes this switch ignores.
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1001:
			activity.showNetworkPoorToast();
			break;
		case 1008:
			// A null timestamp stops the chain here, so the withdrawal is never sent.
			if (activity.timestamp == null) {
				activity.showNetworkErrorToast();
			} else {
				activity.fetchData(1002, 1001);
			}
			break;
		case 1002:
			if (activity.response == null) {
				activity.showNetworkErrorToast();
			} else {
				activity.showToast(activity.response.getMessage());
				// Only success closes the screen; on failure the server message is shown and the
				// form stays open for another try.
				if (activity.response.isSuccess()) {
					activity.finish();
				}
			}
			break;
		default:
			break;
		}
	}
}
