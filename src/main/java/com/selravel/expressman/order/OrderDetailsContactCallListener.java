/*
 * Opens the phone's dialer with the order contact's number filled in when the contact row's phone
 * button is tapped.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Phone button of the contact row: dials the order's contact.
 */
class OrderDetailsContactCallListener implements View.OnClickListener {

	final OrderDetailsActivity activity;

	OrderDetailsContactCallListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Until the order details have loaded, or when they carry no phone, the tap is ignored
		// rather than opening the dialer with no number.
		if (activity.orderDetail == null || activity.orderDetail.getPhone() == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.orderDetail.getPhone()));
		activity.startActivity(intent);
	}
}
