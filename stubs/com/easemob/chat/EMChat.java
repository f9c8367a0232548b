// Stand-in for the chat SDK's EMChat: the chat service's start-up and sign-in state.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static final EMChat instance = new EMChat();

	private Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	/** Gives the service the application context, which it uses for broadcasts and file folders. */
	public void init(Context context) {
		appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
	}

	public Context getAppContext() {
		return appContext;
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().isLoggedIn();
	}
}
