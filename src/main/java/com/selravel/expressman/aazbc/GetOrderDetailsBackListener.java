/*
 * Back-button handler that finishes the owning GetOrderDetailsActivity.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the order details.
 */
class GetOrderDetailsBackListener implements View.OnClickListener {
	final GetOrderDetailsActivity activity;

	GetOrderDetailsBackListener(GetOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
