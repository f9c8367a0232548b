/*
 * Main-thread handler for the apply-school screen. Every message clears the loading flag and hides
 * the progress bar before the switch, so any reply, even an unmatched what, ends the loading
 * state.
 */
package com.selravel.expressman.aazbc;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 1002 reports the application's reply and closes the screen; 1001 is a failed request.
 */
class ApplySchoolHandler extends Handler {
	final ApplySchoolActivity activity;

	ApplySchoolHandler(ApplySchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loading = false;
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1002:
			if (activity.result == null) {
				activity.showNetworkErrorToast();
			} else {
				// The server's result text is shown whatever it says, then the screen closes.
				activity.showToast(activity.result.getResultInfo());
				activity.finish();
			}
			break;
		case 1001:
			activity.showNetworkPoorToast();
			break;
		}
	}
}
