/*
 * Confirms a dialog on the order-details screen by asking the activity to fetch data with codes
 * 1002 and 1001, then dismisses the dialog.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

/** 弹出框确认事件监听 */
class OrderDetailsConfirmListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	private final Dialog dialog;
	
	OrderDetailsConfirmListener(OrderDetailsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.fetchData(1002, 1001);
		dialog.dismiss();
	}
}
