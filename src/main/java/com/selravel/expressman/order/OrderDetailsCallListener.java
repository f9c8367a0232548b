/*
 * Opens the phone dialer with the courier's number once the order detail and its courier are
 * loaded; if either is missing, the click does nothing. ACTION_DIAL only fills in the number, so
 * the user still places the call.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Phone button of the courier row: dials the courier.
 */
class OrderDetailsCallListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	OrderDetailsCallListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.orderDetail == null || activity.orderDetail.getCourier() == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.orderDetail.getCourier().getPhone()));
		activity.startActivity(intent);
	}
}
