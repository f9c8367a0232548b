package util;

import android.content.res.Resources;

/**
 * Screen size and the small state the order and home screens of the other version share.
 */
public class AppUtils {

	private static int screenWidth, currentTab = -1, orderPosition = -1;
	private static String orderStatus, latitude, longitude;

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	public static int getScreenWidth() {
		return screenWidth > 0 ? screenWidth : Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static void setCurrentTab(int tab) {
		currentTab = tab;
	}

	/** The list row of an order changed on its detail screen (-1: none). */
	public static void setOrderPosition(int position) {
		orderPosition = position;
	}

	public static int getOrderPosition() {
		return orderPosition;
	}

	public static void setOrderStatus(String status) {
		orderStatus = status;
	}

	public static String getOrderStatus() {
		return orderStatus;
	}

	public static void setLatitude(String lat) {
		latitude = lat;
	}

	public static String getLatitude() {
		return latitude;
	}

	public static void setLongitude(String lng) {
		longitude = lng;
	}

	public static String getLongitude() {
		return longitude;
	}
}
