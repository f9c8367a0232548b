/*
 * Hides the prompt dialog passed to the constructor when its bound view is clicked, changing
 * nothing else in LookThroughActivity.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

/**
 * 隐藏提示框
 * 
 */
class LookThroughDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final LookThroughActivity activity;
	
	LookThroughDismissListener(LookThroughActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
