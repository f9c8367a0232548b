/*
 * Orders tab of the new courier order screen: each click calls loadOrders with request 1002 and
 * failure code 1001.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class FirstTabClickListener implements OnClickListener {

	final NewCourierCurrentOrderActivity activity;

	FirstTabClickListener(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Orders tab: reloads the first page.
		activity.loadOrders(1002, 1001);
	}
}
