/*
 * Tapping the mask shows confirm dialog 1, but only while loadingBar is hidden, so no request is
 * in flight.
 */
package com.selravel.expressman.order;

import android.view.View;

class WaitingMaskClickListener implements View.OnClickListener {
	final WaitingforActivity activity;

	WaitingMaskClickListener(WaitingforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingBar.getVisibility() != View.VISIBLE) {
			activity.showConfirmDialog(1);
		}
	}
}
