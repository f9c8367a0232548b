/*
 * Handles a button inside an order-details dialog by closing the dialog and then running the
 * action picked by the choice fixed at construction.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

/** 对话框按钮点击事件 */
class OrderDetailsActionDialogListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	private final Dialog dialog;
	private final int choice;
	
	OrderDetailsActionDialogListener(OrderDetailsActivity activity, Dialog dialog, int choice) {
		this.activity = activity;
		this.dialog = dialog;
		this.choice = choice;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Choice 0 opens order cancelling and 1 requests the order action; any other value only
		// dismisses the dialog.
		switch (choice) {
		case 0:
			activity.openCancelOrder();
            break;
        case 1:
            activity.requestOrderAction();
            break;
		}
	}
}
