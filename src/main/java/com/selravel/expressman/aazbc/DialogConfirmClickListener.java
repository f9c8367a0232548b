/*
 * Confirm button of the company dialog. It only dismisses the dialog, so any company already taken
 * by an item tap stays on the activity.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the company dialog.
 */
class DialogConfirmClickListener implements View.OnClickListener {
	final CheckWuliuActivity activity;

	DialogConfirmClickListener(CheckWuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.companyDialog.dismiss();
	}
}
