package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

/**
 * "Confirm" in the logout dialog: asks the server to log out (1011).
 */
class SetLogoutSecondListener implements View.OnClickListener {

	final SetActivity activity;
	private final Dialog dialog;

	SetLogoutSecondListener(SetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.requestData(1011, 1001);
	}
}
