/*
 * Opens the reset-password screen from the personal center with a plain startActivity, so no
 * result comes back to this screen.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

/**
 * "Change password" row: opens the password reset screen.
 */
class Row4ClickListener implements View.OnClickListener {

	final PersonalCenterActivity activity;

	Row4ClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
	}
}
