/*
 * Opens the picker with code 2001, which picks an item within the selected region, and only when
 * addressView already shows text.
 */
package com.selravel.expressman.order;

import android.view.View;

/**
 * 地址选择按钮监听器
 * 
 */
class HelpmeSetSecondLevelClickListener implements View.OnClickListener {
	final HelpmeSetActivity activity;
	
	HelpmeSetSecondLevelClickListener(HelpmeSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.addressView.length() != 0) {
			activity.showPickerDialog(2001);
		}
	}
}
