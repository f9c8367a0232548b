/*
 * Finishes the withdrawal screen from its close button without submitting anything.
 */
package com.selravel.expressman.account;

import android.view.View;

class CourierCashoutCloseListener implements View.OnClickListener {

	final CourierCashoutActivity activity;

	CourierCashoutCloseListener(CourierCashoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
