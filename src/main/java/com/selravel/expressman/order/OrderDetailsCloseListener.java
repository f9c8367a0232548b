/*
 * Closes the order-details screen by finishing the activity when its button is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

/** 关闭 */
class OrderDetailsCloseListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	OrderDetailsCloseListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
