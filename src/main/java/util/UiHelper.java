package util;

import android.content.Context;

import app.express.LoadingHelper;

/**
 * Called before a request starts: warns when offline.
 */
public class UiHelper {

	public static void prepare(Context context) {
		LoadingHelper.checkNetwork(context);
	}
}
