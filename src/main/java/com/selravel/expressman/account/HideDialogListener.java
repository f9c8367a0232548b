/*
 * Dismisses the dialog passed at construction when clicked. It reads no input and leaves the order
 * form and activity state untouched.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class HideDialogListener implements OnClickListener {

	final NewGetExpressActivity activity;

	private final Dialog dialog;
	
	HideDialogListener(NewGetExpressActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
