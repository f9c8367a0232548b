// Stand-in for the push SDK's UmengMessageHandler: what is done with an arriving push message.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import push.PushMessage;

/**
 * A notification message is shown in the status bar, and a tap on it goes to the app's click
 * handler; a custom message is left to the app.
 */
public class UmengMessageHandler {

	private static int nextId = 1;

	public void dealWithCustomMessage(Context context, PushMessage msg) {
	}

	public void dealWithNotificationMessage(Context context, PushMessage msg) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			Notification n = getNotification(context, msg);
			n.contentIntent = NotificationProxyBroadcastReceiver.tap(context, nextId, msg);
			manager.notify(nextId++, n);
		}
	}

	public Notification getNotification(Context context, PushMessage msg) {
		return new Notification.Builder(context)
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.setSmallIcon(getSmallIconId(context, msg))
				.setLargeIcon(getLargeIcon(context, msg))
				.setAutoCancel(true)
				.build();
	}

	/** The app's icon, or null when it has none. */
	public Bitmap getLargeIcon(Context context, PushMessage msg) {
		int icon = getSmallIconId(context, msg);
		return icon == 0 ? null : BitmapFactory.decodeResource(context.getResources(), icon);
	}

	public int getSmallIconId(Context context, PushMessage msg) {
		return context.getApplicationInfo().icon;
	}
}
