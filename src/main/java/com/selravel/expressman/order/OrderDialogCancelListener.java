/*
 * Dismisses the dialog it was built with when its button is clicked, and does nothing else.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

class OrderDialogCancelListener implements View.OnClickListener {
	private final Dialog dialog;
	final WebOffcialOrderDetailActivity activity;

	OrderDialogCancelListener(WebOffcialOrderDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
