/*
 * Opens the picker with code 2011, which HelpmeSetItemClickListener treats as a region choice, and
 * only when timeView already shows text.
 */
package com.selravel.expressman.order;

import android.view.View;

/**
 * 时间选择按钮监听器
 * 
 */
class HelpmeSetFirstLevelClickListener implements View.OnClickListener {
	final HelpmeSetActivity activity;
	
	HelpmeSetFirstLevelClickListener(HelpmeSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.timeView.length() != 0) {
			activity.showPickerDialog(2011);
		}
	}
}
