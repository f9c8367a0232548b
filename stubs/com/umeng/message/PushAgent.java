// Stand-in for the push SDK's PushAgent: push registration, the app's message handlers, and the
// push service that delivers the app server's messages to this device.
package com.umeng.message;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

import push.PushMessage;

/**
 * Enabling registers the device under a new registration id, kept in the app's preferences.
 */
public class PushAgent {

	static final String PREFS = "push_agent";
	static final String KEY_REGISTRATION_ID = "registration_id";

	private static PushAgent instance;

	private Context context;
	private boolean debugMode;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		instance.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void enable() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getString(KEY_REGISTRATION_ID, "").length() == 0) {
			prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
		context.registerReceiver(new NotificationProxyBroadcastReceiver(), new IntentFilter(NotificationProxyBroadcastReceiver.ACTION));
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return notificationClickHandler;
	}

	/**
	 * The push service: a notification message for the device registered under deviceToken reaches
	 * the app's message handler on its main thread. Other devices are not this phone.
	 */
	public static void send(final String deviceToken, final String title, final String text, final Map<String, String> extra) {
		new Handler(Looper.getMainLooper()).post(() -> {
			PushAgent agent = instance;
			if (agent == null || deviceToken.isEmpty() || !deviceToken.equals(UmengRegistrar.getRegistrationId(agent.context)))
				return;
			PushMessage msg = new PushMessage();
			msg.title = title;
			msg.text = text;
			msg.extra.putAll(extra);
			agent.messageHandler.dealWithNotificationMessage(agent.context, msg);
		});
	}
}
