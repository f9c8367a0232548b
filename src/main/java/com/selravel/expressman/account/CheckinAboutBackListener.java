/*
 * Finishes the check-in about screen on back, whichever flag it was opened with.
 */
package com.selravel.expressman.account;

import android.view.View;

class CheckinAboutBackListener implements View.OnClickListener {

	final CheckinAboutActivity activity;

	CheckinAboutBackListener(CheckinAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
