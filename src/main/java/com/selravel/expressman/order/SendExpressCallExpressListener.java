/*
 * Opens CallExpressActivity with a plain intent and does not finish, so the send-express screen
 * stays behind it.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

/** 直接呼叫快递 */
class SendExpressCallExpressListener implements View.OnClickListener {
	
	final SendExpressActivity activity;
	
	SendExpressCallExpressListener(SendExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CallExpressActivity.class);
		activity.startActivity(intent);
	}
}
