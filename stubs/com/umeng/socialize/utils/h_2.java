// Stand-in for the share SDK's log under its short name.
package com.umeng.socialize.utils;

import android.util.Log;

public class h_2 {

	public static void c(String tag, String message) {
		Log.d(tag, message);
	}
}
