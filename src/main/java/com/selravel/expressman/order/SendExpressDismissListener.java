/*
 * Dismisses the dialog supplied at construction when clicked, without changing any selection
 * already made on the send-express screen.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

/** 弹出框关闭监听 */
class SendExpressDismissListener implements View.OnClickListener {
	
	final SendExpressActivity activity;
	
	private final Dialog dialog;
	
	SendExpressDismissListener(SendExpressActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
