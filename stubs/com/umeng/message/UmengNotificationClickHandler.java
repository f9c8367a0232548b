// Stand-in for the push SDK's UmengNotificationClickHandler: what a tap on a push notification does.
package com.umeng.message;

import android.content.Context;

import push.PushMessage;

/**
 * Custom actions are left to the app.
 */
public class UmengNotificationClickHandler {

	public void dealWithCustomAction(Context context, PushMessage msg) {
	}
}
