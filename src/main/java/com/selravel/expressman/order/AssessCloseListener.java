/*
 * Closes the assess screen when its close button is tapped, by finishing the activity passed to
 * the constructor.
 */
package com.selravel.expressman.order;

import android.view.View;

/**
 * 评价页面中关闭按钮的监听器
 * 
 */
class AssessCloseListener implements View.OnClickListener {
	final AssessActivity activity;
	
	AssessCloseListener(final AssessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
