/*
 * Handles incoming push messages. Custom messages are only reported as clicked, via a
 * MessageClickTracker posted to the main looper. Notification messages are first shown by the base
 * handler, then their "type", "order_id" and "order_type" extras are read and turned into at most
 * one broadcast whose action depends on the type. getNotification gives builder id 1 a custom
 * layout unless the type is "new_order".
 */
package com.selravel.expressman.jpush;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.selravel.expressman.R;

import java.util.Map;

import push.PushMessage;

class PushMessageHandler extends UmengMessageHandler {

	final MyApplication application;

	PushMessageHandler(MyApplication application) {
		this.application = application;
	}

	@Override
	public void dealWithCustomMessage(Context context, final PushMessage msg) {
		new Handler(application.getMainLooper()).post(new MessageClickTracker(this, msg));
	}

	@Override
	public void dealWithNotificationMessage(Context context, PushMessage msg) {
		super.dealWithNotificationMessage(context, msg);

		Intent intent = null;
		String type = null;
		String order_id = null;
		// Defaults to "-1" so a new order without an order_type matches none of the branches
		// below, leaves intent null and sends no broadcast.
		String order_type = "-1";
		Map<String, String> map = msg.extra;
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

		// For example type "new_order" with order_type "2" broadcasts "umeng.bring" carrying the
		// type, order_id and statue true; unknown order types send nothing.
		if ("new_order".equals(type)) {
			if ("0".equals(order_type)) {
				// 广播
				intent = new Intent("umeng.get");
			} else if ("1".equals(order_type)) {
				intent = new Intent("umeng.send");
			} else if ("2".equals(order_type)) {
				intent = new Intent("umeng.bring");
			} else if ("3".equals(order_type)) {
				intent = new Intent("umeng.help");
			}
			if (intent != null) {
				intent.putExtra("type", type);
				intent.putExtra("order_id", order_id);
				intent.putExtra("statue", true);
				application.sendBroadcast(intent);
			}
		}

		// The type checks from here on exclude each other and the new order case, so reusing
		// intent never sends two broadcasts for one message.
		if ("order_robbed".equals(type)) {
			intent = new Intent("umeng.waitingfor");
			intent.putExtra("type", type);
			intent.putExtra("order_id", order_id);
			intent.putExtra("statue", true);
			application.sendBroadcast(intent);
		}

		if ("order_auto_cancel".equals(type)) {
			// 订单已自动取消推送
			intent = new Intent("umeng.waitingforcancel");
			intent.putExtra("type", type);
			intent.putExtra("order_id", order_id);
			intent.putExtra("statue", true);
			application.sendBroadcast(intent);
		}

		// 订单已取消或已支付
		if ("order_cancel".equals(type) || "order_payed".equals(type)) {
			intent = new Intent("umeng.order_item.helper");
			intent.putExtra("type", type);
			intent.putExtra("order_id", order_id);
			intent.putExtra("statue", true);
			application.sendBroadcast(intent);
		}
	}

	/**
	 * 实现这个函数不是必须的 若没有实现该函数则使用sdk为你实现的默认提供的Notification
	 */
	@Override
	public Notification getNotification(Context context, PushMessage msg) {
		// Only the "type" extra matters here; a missing type counts as not "new_order".
		String type = null;
		Map<String, String> map = msg.extra;
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if ("type".equals(entry.getKey())) {
				type = entry.getValue();
			}
		}

		Notification mNotification;
		// New order notifications and any builder id other than 1 fall through to the base
		// handler's default notification.
		if (!"new_order".equals(type)) {
			switch (msg.builderId) {
			case 1: // 使用自定义布局的通知
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view);
				mRemoteViews.setTextViewText(R.id.notification_title, msg.title);
				mRemoteViews.setTextViewText(R.id.notification_text, msg.text);
				mRemoteViews.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
				mRemoteViews.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));

				builder.setContent(mRemoteViews);
				// Auto-cancel removes the notification once it is tapped; the custom view is set
				// on the built notification as well as on the builder.
				builder.setAutoCancel(true);
				mNotification = builder.getNotification();
				mNotification.contentView = mRemoteViews;
				return mNotification;
			}
		}
		return super.getNotification(context, msg);
	}
}
