/*
 * Retry tap opens confirm dialog 1 unless loadingBar is visible, so a request already running is
 * not doubled.
 */
package com.selravel.expressman.order;

import android.view.View;

class WaitingRetryClickListener implements View.OnClickListener {

	final WaitingforActivity activity;

	WaitingRetryClickListener(WaitingforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingBar.getVisibility() != View.VISIBLE) {
			activity.showConfirmDialog(1);
		}
	}
}
