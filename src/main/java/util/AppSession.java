package util;

import android.content.res.Resources;

import app.express.AppSettings;
import model.LocationItem;

/**
 * Run state of the splash ad and the school picker; the location is the one AppSettings holds.
 */
public class AppSession {

	private static Boolean adClosed = Boolean.FALSE, showingAd = Boolean.FALSE;

	public static void setAdClosed(Boolean closed) {
		adClosed = closed;
	}

	public static Boolean isAdClosed() {
		return adClosed;
	}

	public static void setShowingAd(Boolean showing) {
		showingAd = showing;
	}

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static LocationItem getLocation() {
		return AppSettings.getLocation();
	}
}
