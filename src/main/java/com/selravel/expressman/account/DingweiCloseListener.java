/*
 * Finishes the location screen from its close button, setting no result.
 */
package com.selravel.expressman.account;

import android.view.View;

class DingweiCloseListener implements View.OnClickListener {

	final DingweiActivity activity;

	DingweiCloseListener(DingweiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
