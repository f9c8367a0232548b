// Stand-in for the update SDK's UmengUpdateAgent: there is no update service, so no update is found.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	static boolean updateOnlyWifi = true;

	/** Whether to look for updates on Wi-Fi only. */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	/** Looks for an update. */
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "no update service: no update");
	}
}
