/*
 * Only dismisses the logout dialog. It sends no request, and the user stays logged in.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

/**
 * "Cancel" in the logout dialog.
 */
class SetLogoutFirstListener implements View.OnClickListener {

	final SetActivity activity;
	private final Dialog dialog;

	SetLogoutFirstListener(SetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
