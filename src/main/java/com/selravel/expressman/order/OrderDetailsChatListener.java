/*
 * Opens the chat room with an order's courier, passing the courier's chat account, phone, avatar
 * and name plus the order status flag as a ChatInfo, along with the sender name, order id and the
 * order text built by the activity.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

/** 启用即时通信 */
class OrderDetailsChatListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	OrderDetailsChatListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// Every getCourier() call needs a loaded orderDetail and courier. The chat data is built
		// before the intent.
		model.ChatInfo chatInfoBean = new model.ChatInfo(activity.orderDetail.getCourier().getChatAccount(), activity.orderDetail.getCourier().getPhone(), activity.orderDetail.getCourier().getAvatarUrl(), activity.orderDetail.getCourier().getName(), activity.orderDetail.getCourier().getName(), activity.orderStatusFlag);
		// The built order text is also kept on the activity in orderFromText before it is sent as
		// the orderInfo extra.
		activity.orderFromText = activity.buildOrderInfo();
		
		Intent intent = new Intent(activity, ChattingRoomActivity.class);
		intent.putExtra("orderFrom", activity.orderDetail.getFromName());
		intent.putExtra("order_id", activity.orderDetail.getOrderId());
		intent.putExtra("orderInfo", activity.orderFromText);
		intent.putExtra("chatInfoBean", chatInfoBean);
		activity.startActivity(intent);
	}
}
