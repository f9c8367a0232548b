/*
 * Click handler shared by the phone icon and the text call button that opens the dialer.
 */
package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the customer's phone number.
 */
class GetOrderDetailsCallListener implements View.OnClickListener {
	final GetOrderDetailsActivity activity;

	GetOrderDetailsCallListener(GetOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only fills in the dialer with the number; the user still has to place the
		// call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phone)));
	}
}
