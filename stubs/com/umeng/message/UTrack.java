// Stand-in for the push SDK's UTrack: records that a push message was opened.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import push.PushMessage;

/**
 * It goes to the log: there is no push server to report to.
 */
public class UTrack {

	private static UTrack instance;

	public static synchronized UTrack getInstance(Context context) {
		if (instance == null) {
			instance = new UTrack();
		}
		return instance;
	}

	public void trackMsgClick(PushMessage message) {
		Log.i("UTrack", "push message opened: " + message.title);
	}
}
