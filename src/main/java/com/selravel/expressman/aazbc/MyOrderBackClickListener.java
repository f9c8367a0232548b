/*
 * Back-button handler that finishes the owning MyOrderActivity.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the orders screen.
 */
class MyOrderBackClickListener implements View.OnClickListener {
	final MyOrderActivity activity;

	MyOrderBackClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
