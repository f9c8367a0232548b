/*
 * Back-button handler that finishes the owning ExpressOrderDetailActivity and returns to the
 * previous screen.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the order details.
 */
class DetailBackClickListener implements View.OnClickListener {
	final ExpressOrderDetailActivity activity;

	DetailBackClickListener(ExpressOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
