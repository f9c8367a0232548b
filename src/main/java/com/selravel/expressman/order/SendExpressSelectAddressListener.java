/*
 * Opens ManageGetAddressActivity for a result with request code 100, so the chosen address returns
 * through the send-express activity's onActivityResult under that code.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.ManageGetAddressActivity;

/** 选择地址 */
class SendExpressSelectAddressListener implements View.OnClickListener {
	
	final SendExpressActivity activity;
	
	SendExpressSelectAddressListener(SendExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ManageGetAddressActivity.class);
		activity.startActivityForResult(intent, 100);
	}
}
