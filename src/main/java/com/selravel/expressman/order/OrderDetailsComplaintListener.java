/*
 * For an order flagged isOtherOrder, the complaint button opens ComplaintActivity with the order
 * id; otherwise it shows the activity's order dialog with arguments 2 and 0.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

/** 投诉捷报 */
class OrderDetailsComplaintListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	OrderDetailsComplaintListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (activity.isOtherOrder) {
			Intent intent = new Intent(activity, ComplaintActivity.class);
			intent.putExtra("order_id", activity.orderId);
			activity.startActivity(intent);
		} else {
			activity.showOrderDialog(2, 0);
		}
	}
}
