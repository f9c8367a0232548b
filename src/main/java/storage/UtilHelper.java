package storage;

import android.content.Context;

import app.info.AppInfoProvider;

/**
 * Device facts that go into a signed request.
 */
public class UtilHelper {

	/** The device id. */
	public String getDeviceId(Context context) {
		return AppInfoProvider.getDeviceId(context);
	}
}
