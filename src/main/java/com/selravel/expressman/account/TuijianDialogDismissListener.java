/*
 * Cancel button of the recommendation screen's dialog; it only closes the dialog it was built
 * with.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

class TuijianDialogDismissListener implements View.OnClickListener {

	final TuijianActivity activity;
	private final Dialog dialog;
	
	TuijianDialogDismissListener(TuijianActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
