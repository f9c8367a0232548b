/*
 * Finishes the orders screen on the back button; no result is set before finishing.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the orders list.
 */
class NewMyOrderBackClickListener implements View.OnClickListener {
	final NewMyOrderActivity activity;

	NewMyOrderBackClickListener(NewMyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
