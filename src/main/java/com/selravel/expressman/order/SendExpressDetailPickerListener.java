/*
 * Opens picker type 2001, whose chosen row SendExpressPickerItemClickListener writes back as
 * receiver title and requiredTime; an empty receiver field makes the click do nothing.
 */
package com.selravel.expressman.order;

import android.view.View;

/** 子区域选择监听 */
class SendExpressDetailPickerListener implements View.OnClickListener {
	
	final SendExpressActivity activity;
	
	SendExpressDetailPickerListener(SendExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.receiverView.length() == 0) {
			return;
		}
		activity.showPicker(2001);
	}
}
