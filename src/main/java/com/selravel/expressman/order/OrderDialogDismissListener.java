/*
 * Click listener that only dismisses its dialog; the activity and dialog are both fixed when it is
 * constructed.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

class OrderDialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final WebOffcialOrderDetailActivity activity;

	OrderDialogDismissListener(WebOffcialOrderDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
