/*
 * Confirm button of the stop-taking-orders dialog in CourierCurrentOrderActivity.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class CancelConfirmListener implements OnClickListener {

	final CourierCurrentOrderActivity activity;

	CancelConfirmListener(CourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stops taking orders: request 1011, whose result ResultHandler shows.
		activity.cancelDialog.dismiss();
		// The dialog is closed before the request, so it cannot be tapped again while fetchOrders
		// runs.
		activity.fetchOrders(1011, 1001);
	}
}
