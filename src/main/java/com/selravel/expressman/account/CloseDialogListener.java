/*
 * Dismisses the supplied dialog on click and does nothing else. The stored NewGetExpressActivity
 * is not touched.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CloseDialogListener implements OnClickListener {

	final NewGetExpressActivity activity;

	private final Dialog dialog;
	
	CloseDialogListener(NewGetExpressActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
