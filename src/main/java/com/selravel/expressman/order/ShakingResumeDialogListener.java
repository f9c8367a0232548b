/*
 * Closes the shake result dialog and resets prizeCount to 0, so the sensor listener will accept
 * the next strong shake.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

/** 继续摇一摇按钮事件处理 */
class ShakingResumeDialogListener implements View.OnClickListener {
	
	final ShakingActivity activity;
	
	private final Dialog dialog;
	
	ShakingResumeDialogListener(ShakingActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.prizeCount = 0;
		dialog.dismiss();
	}
}
