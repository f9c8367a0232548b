/*
 * Opens picker type 2011 for choosing a group, whose choice sets selectedIndex; an empty
 * senderView makes the click do nothing.
 */
package com.selravel.expressman.order;

import android.view.View;

/** 大区选择监听 */
class SendExpressRegionPickerListener implements View.OnClickListener {
	
	final SendExpressActivity activity;
	
	SendExpressRegionPickerListener(SendExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.senderView.length() == 0) {
			return;
		}
		activity.showPicker(2011);
	}
}
