/*
 * Opens picker type 2003 over the logistics list, whose chosen entry sets addressView and
 * expressCompanyId; an empty addressView makes the click do nothing.
 */
package com.selravel.expressman.order;

import android.view.View;

/** 选择适合取件时间 */
class SendExpressTimePickerListener implements View.OnClickListener {
	
	final SendExpressActivity activity;
	
	SendExpressTimePickerListener(SendExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.addressView.length() == 0) {
			return;
		}
		activity.showPicker(2003);
	}
}
