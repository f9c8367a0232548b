/*
 * Closes the look-through screen by finishing its activity when the close button is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

/**
 * 查看关闭按钮的监听器
 * 
 */
class LookThroughCloseListener implements View.OnClickListener {
	final LookThroughActivity activity;
	
	LookThroughCloseListener(LookThroughActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
