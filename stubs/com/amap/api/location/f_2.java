// Stand-in for the map SDK's location client, under its short name.
package com.amap.api.location;

import android.content.Context;

/**
 * Asks the location device for a single fix.
 */
public class f_2 {

	private final LocationManagerProxy device;

	private f_2(Context context) {
		device = LocationManagerProxy.getInstance(context);
	}

	public static f_2 a(Context context) {
		return new f_2(context);
	}

	/** Requests one fix for the listener. */
	public void a(int mode, AMapLocationListener listener) {
		device.requestLocationData("lbs", -1, 0, listener);
	}
}
