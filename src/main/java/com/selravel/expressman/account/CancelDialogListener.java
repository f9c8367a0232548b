/*
 * Dismisses the given dialog without reading its inputs or starting any request. The stored
 * activity reference is not used in the click.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogListener implements OnClickListener {

	final ManageGetAddressActivity activity;

	private final Dialog dialog;

	CancelDialogListener(ManageGetAddressActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
