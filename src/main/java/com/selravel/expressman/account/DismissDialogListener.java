/*
 * Closes the given dialog on click. No input is read, and the stored ManageGetAddressActivity
 * reference is not used.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {

	final ManageGetAddressActivity activity;
	private final Dialog dialog;
	
	DismissDialogListener(ManageGetAddressActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
