package util;

import android.content.Context;

import app.express.LoadingHelper;

/**
 * The network check a screen makes as it starts loading.
 */
public class ActivityUtil {

	public static void checkNetwork(Context context) {
		LoadingHelper.checkNetwork(context);
	}

	public static void showLoading(Context context) {
		LoadingHelper.checkNetwork(context);
	}
}
