/*
 * Courier order screen control whose click sets backgroundLayout to GONE; nothing here makes it
 * visible again.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class OrderTabListener implements OnClickListener {

	final CourierCurrentOrderActivity activity;

	OrderTabListener(CourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the first-time hint that covers the list.
		activity.backgroundLayout.setVisibility(View.GONE);
	}
}
