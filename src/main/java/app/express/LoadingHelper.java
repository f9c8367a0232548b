package app.express;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * Network state checks, and the notice the screens give before they load from the network.
 */
public class LoadingHelper {

	static final String NO_NETWORK = "网络不可用，请检查网络设置";

	private static NetworkInfo active(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static Boolean isNetworkAvailable(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected();
	}

	/** Wi-Fi, Ethernet, or a 3G/4G/5G mobile link. */
	public static boolean isFastNetwork(Context context) {
		NetworkInfo info = active(context);
		if (info == null || !info.isConnected())
			return false;
		if (info.getType() != ConnectivityManager.TYPE_MOBILE)
			return true;
		return !isSlowSubtype(info.getSubtype());
	}

	/** A 2G mobile link (GPRS, EDGE, CDMA, 1xRTT, iDEN). */
	public static boolean isSlowNetwork(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE
				&& isSlowSubtype(info.getSubtype());
	}

	private static boolean isSlowSubtype(int subtype) {
		switch (subtype) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return true;
		default:
			return false;
		}
	}

	/** Tells the user when there is no network; the screen shows its own progress bar. */
	public static void checkNetwork(Context context) {
		if (!isNetworkAvailable(context))
			Toast.makeText(context, NO_NETWORK, Toast.LENGTH_SHORT).show();
	}

	/** Called as a load starts (also with the application context): warns when offline. */
	public static void show(Context context) {
		checkNetwork(context);
	}

	public static void showLoading(Context context) {
		checkNetwork(context);
	}
}
