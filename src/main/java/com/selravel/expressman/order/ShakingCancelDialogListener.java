/*
 * Dismisses the shake result dialog and sets prizeCount back to 0, which ShakingSensorListener
 * requires before another shake can trigger.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

/** 取消摇一摇按钮事件处理 */
class ShakingCancelDialogListener implements View.OnClickListener {
	
	final ShakingActivity activity;
	
	private final Dialog dialog;
	
	ShakingCancelDialogListener(ShakingActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.prizeCount = 0;
		dialog.dismiss();
	}
}
