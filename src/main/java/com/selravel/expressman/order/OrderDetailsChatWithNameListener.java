/*
 * Opens the chat room addressed by the order's sender name instead of a courier, setting fromFlag
 * and passing that same name as both orderFrom and toName.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

/** 启用即时通信 */
class OrderDetailsChatWithNameListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	OrderDetailsChatWithNameListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// With no sender name there is no one to address, so a null or empty name makes the click
		// do nothing.
		if (activity.orderDetail.getFromName() == null || "".equals(activity.orderDetail.getFromName())) {
			return;
		}
		
		activity.orderFromText = activity.buildOrderInfo();
		
		Intent intent = new Intent(activity, ChattingRoomActivity.class);
		intent.putExtra("fromFlag", true);
		intent.putExtra("orderFrom", activity.orderDetail.getFromName()); // 用户名
		intent.putExtra("order_id", activity.orderDetail.getOrderId());
		intent.putExtra("orderInfo", activity.orderFromText);
		intent.putExtra("toName", activity.orderDetail.getFromName());
		activity.startActivity(intent);
	}
}
