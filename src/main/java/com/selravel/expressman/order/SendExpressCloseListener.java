/*
 * Closes the send-express screen by finishing the activity when its close button is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

/** 关闭 */
class SendExpressCloseListener implements View.OnClickListener {
	
	final SendExpressActivity activity;
	
	SendExpressCloseListener(SendExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
