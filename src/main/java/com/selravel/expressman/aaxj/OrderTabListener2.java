/*
 * Orders tab of the courier order screen: calls fetchOrders with 1002 and failure code 1001, the
 * same call OrderListRefreshListener makes on pull to refresh.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class OrderTabListener2 implements OnClickListener {

	final CourierCurrentOrderActivity activity;

	OrderTabListener2(CourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Orders tab: reloads the first page.
		activity.fetchOrders(1002, 1001);
	}
}
