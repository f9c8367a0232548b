/*
 * Click handler on the signed-out prompt of the orders screen that opens LoginActivity.
 */
package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

/**
 * Opens the login screen from the signed-out prompt.
 */
class LoginClickListener implements View.OnClickListener {
	final NewMyOrderActivity activity;

	LoginClickListener(NewMyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The orders screen stays on the back stack, so the user returns to it after logging in.
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
