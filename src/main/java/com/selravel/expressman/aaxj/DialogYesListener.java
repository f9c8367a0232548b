/*
 * Confirms the stop-taking-orders dialog on the new courier order screen by closing it, then
 * calling loadOrders with 1011 and failure code 1001.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class DialogYesListener implements OnClickListener {

	final NewCourierCurrentOrderActivity activity;

	DialogYesListener(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stops taking orders: request 1011, whose result CourierHandler shows.
		activity.orderDialog.dismiss();
		activity.loadOrders(1011, 1001);
	}
}
