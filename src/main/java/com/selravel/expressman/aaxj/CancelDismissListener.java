/*
 * Dismiss button of the stop-taking-orders dialog in CourierCurrentOrderActivity; it only closes
 * cancelDialog and sends no request.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class CancelDismissListener implements OnClickListener {

	final CourierCurrentOrderActivity activity;

	CancelDismissListener(CourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Keeps taking orders.
		activity.cancelDialog.dismiss();
	}
}
