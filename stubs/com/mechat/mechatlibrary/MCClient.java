// Stand-in for the customer-service SDK's MCClient (no customer-service chat).
package com.mechat.mechatlibrary;

import android.content.Context;
import android.util.Log;

import com.mechat.mechatlibrary.callback.OnInitCallback;

/**
 * Starting it succeeds (on the calling thread); there is no customer-service chat to open.
 */
public class MCClient {

	private static MCClient instance;

	private final String appKey;

	private MCClient(String appKey) {
		this.appKey = appKey;
	}

	public static void init(Context context, String appKey, OnInitCallback callback) {
		synchronized (MCClient.class) {
			instance = new MCClient(appKey);
		}
		if (callback != null) {
			callback.onSuccess(appKey);
		}
	}

	public static synchronized MCClient getInstance() {
		return instance;
	}

	public void startMCConversationActivity(MCOnlineConfig config) {
		Log.i("MCClient", "no customer-service chat for " + appKey);
	}
}
