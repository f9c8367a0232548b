/*
 * Back-button handler that finishes the owning ContactUsActivity and returns to the screen below
 * it.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the contact screen.
 */
class ContactBackClickListener implements View.OnClickListener {
	final ContactUsActivity activity;

	ContactBackClickListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
