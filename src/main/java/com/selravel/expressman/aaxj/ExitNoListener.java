/*
 * Cancel button of the profile screen's sign-out dialog; dismissing exitDialog is its whole
 * effect.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class ExitNoListener implements OnClickListener {

	final MeActivity activity;

	ExitNoListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stays signed in.
		activity.exitDialog.dismiss();
	}
}
