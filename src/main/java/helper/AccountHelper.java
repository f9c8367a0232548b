/*
 * Gathers device and app facts for requests: the stored account id and token, device id, version
 * code, OS version, model, network type, screen size, channel and a timestamp in seconds. Account
 * values come from the same preferences store as AccessTokenHelper through its package-level get,
 * so they match what that class saved.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import app.info.AppInfoProvider;

/**
 * Facts about the device and the installed app that go with each request, and the stored account.
 */
public class AccountHelper {

	/**
	 * Same "user_id" key that AccessTokenHelper.saveUserId writes, with "" when absent.
	 */
	public String getAccountId(Context context) {
		return AccessTokenHelper.get(context, "user_id", "");
	}

	public String getUserId(Context context) {
		return getAccountId(context);
	}

	public String getAccountToken(Context context) {
		return AccessTokenHelper.get(context, "access_token", "");
	}

	public String getDeviceId(Context context) {
		return AppInfoProvider.getDeviceId(context);
	}

	/** The installed version code of this app. */
	public String getAppId(Context context) {
		// Looks up this app's own package; if that lookup fails the result is "0".
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getPhoneType() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	/** "wifi", "mobile", another type name in lower case, or "none". */
	public String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as no connection.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return "none";
		// The type name is lower-cased, so "WIFI" becomes "wifi"; a null name also gives "none".
		return info.getTypeName() == null ? "none" : info.getTypeName().toLowerCase();
	}

	public String getScreenWidth(Activity activity) {
		return String.valueOf(metrics(activity).widthPixels);
	}

	public String getScreenHeight(Activity activity) {
		return String.valueOf(metrics(activity).heightPixels);
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/** The "UMENG_CHANNEL" meta-data of the manifest, or "official". */
	public String getChannel(Context context) {
		try {
			// The value goes through String.valueOf, so a numeric meta-data value comes back as
			// its digits.
			android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (meta != null && meta.get("UMENG_CHANNEL") != null)
				return String.valueOf(meta.get("UMENG_CHANNEL"));
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "official";
	}

	/** The current time in whole seconds. */
	public String getTimestamp() {
		// Integer division drops the milliseconds: 12345678 ms gives "12345".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public boolean isAppInstalled(Context context, String packageName) {
		return AppInfoProvider.isInstalled(context, packageName);
	}
}
