/*
 * Confirm button of the logout dialog: it starts request 1011, whose message reaches SetHandler,
 * and then closes the dialog.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

class LogoutConfirmListener implements View.OnClickListener {

	final SetActivity activity;
	private final Dialog dialog;

	LogoutConfirmListener(SetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The chat logout itself only happens once SetHandler receives 1011.
		activity.requestData(1011, 1001);
		dialog.dismiss();
	}
}
