/*
 * Dismisses the dialog passed to the constructor when the bound view is clicked; no activity state
 * changes, and each instance serves one dialog.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框的监听器
 * 
 */
class LookThroughDialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final LookThroughActivity activity;
	
	LookThroughDialogDismissListener(LookThroughActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
