/*
 * Ends the login screen when tapped, without any login attempt.
 */
package com.selravel.expressman.account;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginCloseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
