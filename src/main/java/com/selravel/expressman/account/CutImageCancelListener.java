/*
 * Closes only the dialog it was built with; the crop screen stays open.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

class CutImageCancelListener implements View.OnClickListener {

	final CutImageActivity activity;
	private final Dialog dialog;

	CutImageCancelListener(CutImageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
