/*
 * Application entry point that wires up chat and push services in onCreate, exposing the context
 * and instance through static fields. The static appContext is assigned before chatHelper.init
 * uses it. Push message and notification-click handlers are then registered, and MCClient is
 * initialized last.
 */
package com.selravel.expressman.jpush;

import android.app.Application;
import android.content.Context;

import com.mechat.mechatlibrary.MCClient;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {

	public static Context appContext;

	private PushAgent pushAgent;
	public static ChatHelper chatHelper = new ChatHelper();

	private static MyApplication instance;

	@Override
	public void onCreate() {
		appContext = this;
		instance = this;

		chatHelper.init(appContext);

		pushAgent = PushAgent.getInstance(this);
		pushAgent.setDebugMode(false);

		PushMessageHandler messageHandler = new PushMessageHandler(this);
		pushAgent.setMessageHandler(messageHandler);

		NotificationClickHandler notificationClickHandler = new NotificationClickHandler(this);
		pushAgent.setNotificationClickHandler(notificationClickHandler);

		MCClient.init(this, "YOUR_MECHAT_APP_KEY", new InitCallback(this));
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static MyApplication getInstance() {
		return instance;
	}
}
