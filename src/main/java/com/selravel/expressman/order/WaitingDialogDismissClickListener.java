/*
 * Dismiss button for waiting-screen dialogs. With action 2 it first moves the seek bar back to
 * rewardStep, so cancelling leaves the bar on the last confirmed reward.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

class WaitingDialogDismissClickListener implements View.OnClickListener {
	final WaitingforActivity activity;
	private final int action;
	private final Dialog dialog;

	WaitingDialogDismissClickListener(WaitingforActivity activity, int action, Dialog dialog) {
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 2:
			activity.seekBar.setProgress(activity.rewardStep);
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
