/*
 * Supplies the chat kit's settings: debug mode off, notifications on, and the app's own package
 * name reported as its process name.
 */
package com.selravel.expressman.jpush;

import android.content.Context;

import chatkit.DefaultChatModel;

public class ChatConfig extends DefaultChatModel {
	public ChatConfig(Context context) {
		super(context);
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public boolean isNotificationEnabled() {
		return true;
	}

	@Override
	public String getAppProcessName() {
		return context.getPackageName();
	}
}
