// Stand-in for the push SDK's NotificationProxyBroadcastReceiver: where a tapped push notification goes.
package com.umeng.message;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import push.PushMessage;

/**
 * Hands the tapped message to the click handler the app set on PushAgent.
 */
class NotificationProxyBroadcastReceiver extends BroadcastReceiver {

	static final String ACTION = "com.umeng.message.NOTIFICATION_CLICK";

	/** The notification's tap: a broadcast to this receiver, carrying the message. */
	static PendingIntent tap(Context context, int id, PushMessage msg) {
		Intent i = new Intent(ACTION).setPackage(context.getPackageName()).putExtra("title", msg.title).putExtra("text", msg.text)
				.putExtra("extra", new HashMap<String, String>(msg.extra));
		return PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onReceive(Context context, Intent intent) {
		PushMessage msg = new PushMessage();
		msg.title = intent.getStringExtra("title");
		msg.text = intent.getStringExtra("text");
		msg.extra.putAll((Map<String, String>) intent.getSerializableExtra("extra"));
		PushAgent.getInstance(context).getNotificationClickHandler().dealWithCustomAction(context, msg);
	}
}
