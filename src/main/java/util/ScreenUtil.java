package util;

import android.content.res.Resources;

/**
 * Screen size, and state the courier screens share: whether the action button takes taps, and
 * the order being paid.
 */
public class ScreenUtil {

	private static String orderId;
	private static boolean clickEnabled = true;

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static void setClickEnabled(boolean enabled) {
		clickEnabled = enabled;
	}

	public static void setOrderId(String id) {
		orderId = id;
	}

	public static String getOrderId() {
		return orderId;
	}
}
