/*
 * Back button of the password reset screen; finishing the activity returns to the screen that
 * started it.
 */
package com.selravel.expressman.account;

import android.view.View;

class ResetBackClickListener implements View.OnClickListener {

	final ResetPasswordActivity activity;
	
	ResetBackClickListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
