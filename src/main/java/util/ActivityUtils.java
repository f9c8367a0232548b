package util;

import android.content.Context;

import app.express.LoadingHelper;

/**
 * Called as a screen starts a load: warns when offline.
 */
public class ActivityUtils {

	public static void onLoadStart(Context context) {
		LoadingHelper.checkNetwork(context);
	}
}
