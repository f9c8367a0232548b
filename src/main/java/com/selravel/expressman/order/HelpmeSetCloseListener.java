/*
 * Closes the task settings screen by finishing its activity when the close control is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

/**
 * 任务设置关闭监听器
 * 
 */
class HelpmeSetCloseListener implements View.OnClickListener {
	final HelpmeSetActivity activity;
	
	HelpmeSetCloseListener(HelpmeSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
