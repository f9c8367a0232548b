// Stand-in for the push SDK's UmengRegistrar: the device's push registration id ("" before PushAgent.enable).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE).getString(PushAgent.KEY_REGISTRATION_ID, "");
	}
}
