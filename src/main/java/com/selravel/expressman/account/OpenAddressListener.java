/*
 * Opens ManageGetAddressActivity for a result with request code 100. With its flag not set to 1, a
 * tapped address comes back as the "bean" extra with result code 101.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenAddressListener implements OnClickListener {

	final NewGetExpressActivity activity;
	
	OpenAddressListener(NewGetExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ManageGetAddressActivity.class);
		activity.startActivityForResult(intent, 100);
	}
}
