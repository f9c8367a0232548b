package app.device;

import android.content.Context;

import app.info.AppInfoProvider;

public class DeviceInfoHelper {
	
	/**
	 * Passes straight through to AppInfoProvider with the same context.
	 */
	public static String getDeviceId(Context context) {
		return AppInfoProvider.getDeviceId(context);
	}

}
