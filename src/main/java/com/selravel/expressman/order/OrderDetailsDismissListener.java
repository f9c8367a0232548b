/*
 * Closes the dialog it was given at construction when its button is clicked, leaving the
 * order-details screen itself open.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

/** 对话框dismiss监听 */
class OrderDetailsDismissListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	private final Dialog dialog;
	
	OrderDetailsDismissListener(OrderDetailsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
