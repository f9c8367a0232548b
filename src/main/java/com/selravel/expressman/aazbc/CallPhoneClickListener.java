/*
 * Call button on the order detail screen. ACTION_DIAL fills the dialer with "tel:" plus the
 * order's phone and leaves placing the call to the user.
 */
package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the order's phone number.
 */
class CallPhoneClickListener implements View.OnClickListener {
	final ExpressOrderDetailActivity activity;

	CallPhoneClickListener(ExpressOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.orderItem.getPhone())));
	}
}
