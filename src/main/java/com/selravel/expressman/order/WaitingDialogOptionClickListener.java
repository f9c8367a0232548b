/*
 * Confirm button for waiting-screen dialogs. After dismissing, action 1 starts 1017, whose handler
 * continues with 1013, and action 2 starts 1008, whose handler continues with 1002.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

class WaitingDialogOptionClickListener implements View.OnClickListener {
	final WaitingforActivity activity;
	private final Dialog dialog;
	private final int action;

	WaitingDialogOptionClickListener(WaitingforActivity activity, Dialog dialog, int action) {
		this.activity = activity;
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		switch (action) {
		case 1:
			activity.startRequest(1017, 1001);
			break;
		case 2:
			activity.startRequest(1008, 1001);
			break;
		default:
			break;
		}
	}
}
