/*
 * Finishes the rating screen with no result set, so no rating is sent and no order id is returned.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the rating screen without rating.
 */
class PingjiaBackClickListener implements View.OnClickListener {
	final PingjiaActivity activity;

	PingjiaBackClickListener(PingjiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
