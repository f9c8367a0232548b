/*
 * Picks the status button's action from the order status: 3 opens PayActivity with the whole order
 * detail, 8 opens AssessActivity with the order id, and 14 shows the order dialog with arguments 2
 * and 1.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.PayActivity;

/** 按订单状态处理按钮点击 */
class OrderDetailsStatusActionListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	OrderDetailsStatusActionListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent;
		// The status string is parsed on every click; any status other than 3, 8 or 14 does
		// nothing.
		switch (Integer.valueOf(activity.orderDetail.getStatus())) {
		case 3:
			intent = new Intent(activity, PayActivity.class);
			intent.putExtra("bean", activity.orderDetail);
			activity.startActivity(intent);
			break;
		case 8:
			intent = new Intent(activity, AssessActivity.class);
			intent.putExtra("order_id", activity.orderId);
			activity.startActivity(intent);
			break;
		case 14:
			activity.showOrderDialog(2, 1);
			break;
		}
	}
}
