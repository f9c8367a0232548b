/*
 * Back button of the courier-admin home screen; finish closes the activity with no result set.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class OrderManBackListener implements OnClickListener {

	final CourierOrderManActivity activity;

	OrderManBackListener(CourierOrderManActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Leaves the courier-admin home.
		activity.finish();
	}
}
