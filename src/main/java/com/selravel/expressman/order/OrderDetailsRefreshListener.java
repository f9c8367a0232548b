/*
 * The refresh button hands the activity to shareService.refresh, with false as the second
 * argument.
 */
package com.selravel.expressman.order;

import android.view.View;

/** 刷新 */
class OrderDetailsRefreshListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	OrderDetailsRefreshListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareService.refresh(activity, false);
	}
}
