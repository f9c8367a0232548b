/*
 * Starts the dialer with a fixed service number already filled in. The user still places the call,
 * since ACTION_DIAL does not dial by itself.
 */
package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the service line.
 */
class PhoneClickListener implements View.OnClickListener {
	final ContactUsActivity activity;

	PhoneClickListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
	}
}
