package util;

import android.content.Context;

import app.express.LoadingHelper;

/**
 * The network check the courier screens make before a request.
 */
public class DialogHelper {

	public static boolean isNetworkAvailable(Context context) {
		return LoadingHelper.isNetworkAvailable(context);
	}

	/** Warns when offline, as a load starts. */
	public static void showDialog(Context context) {
		LoadingHelper.checkNetwork(context);
	}
}
