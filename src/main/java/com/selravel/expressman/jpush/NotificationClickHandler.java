/*
 * Handles taps on push notifications by reading the message's extras and opening the order details
 * screen for robbed, cancelled or paid orders. Other types start nothing.
 */
package com.selravel.expressman.jpush;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.selravel.expressman.order.OrderDetailsActivity;

import java.util.Map;

import push.PushMessage;

class NotificationClickHandler extends UmengNotificationClickHandler {

	final MyApplication application;

	NotificationClickHandler(MyApplication application) {
		this.application = application;
	}

	@Override
	public void dealWithCustomAction(Context context, PushMessage msg) {
		String type = null;
		String order_id = null;
		String order_type = null;

		Map<String, String> map = msg.extra;
		// Map keys are unique, so each of these values is set at most once; a key that is absent
		// leaves its variable null, and then no activity starts.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			String key = entry.getKey();
			if ("type".equals(key)) {
				type = entry.getValue();
			}
			if ("order_id".equals(key)) {
				order_id = entry.getValue();
			}
			if ("order_type".equals(key)) {
				order_type = entry.getValue();
			}
		}

		//订单被抢
		if ("order_robbed".equals(type)) {
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
			// application context rather than from an activity.
			Intent i = new Intent(application.getApplicationContext(), OrderDetailsActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("value", type);
			i.putExtra("order_id", order_id);
			i.putExtra("other", true);
			i.putExtra("statue", true);
			application.startActivity(i);
		}

		// 订单已取消或已支付
		if ("order_cancel".equals(type) || "order_payed".equals(type) ) {
			Intent intent = new Intent(application.getApplicationContext(),OrderDetailsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);				
			intent.putExtra("value", type);				
			intent.putExtra("order_id", order_id);				
			intent.putExtra("other", true);
			intent.putExtra("statue", true);
			application.startActivity(intent);
		}
	}
}
