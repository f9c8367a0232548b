package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selravel.expressman.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Usage statistics kept on the device: event counts, and time spent on each screen.
 */
public class EventTracker {

	static final String TAG = "EventTracker";
	private static String currentPage;
	private static long resumedAt;

	private static SharedPreferences stats(Context context) {
		return context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
	}

	/** Counts one event with its label (as "event/label"). */
	public static void trackEvent(Context context, String event, String label) {
		String key = label == null ? event : event + "/" + label;
		SharedPreferences p = stats(context);
		p.edit().putInt(key, p.getInt(key, 0) + 1).commit();
		Log.d(TAG, key);
	}

	public static void logEvent(Context context, String event) {
		trackEvent(context, event, null);
	}

	public static void onResume(Context context) {
		currentPage = context.getClass().getSimpleName();
		resumedAt = System.currentTimeMillis();
	}

	/** Adds the time since onResume to the screen's total (in ms). */
	public static void onPause(Context context) {
		String page = context.getClass().getSimpleName();
		if (page.equals(currentPage) && resumedAt > 0) {
			String key = "time/" + page;
			SharedPreferences p = stats(context);
			p.edit().putLong(key, p.getLong(key, 0) + System.currentTimeMillis() - resumedAt).commit();
		}
		resumedAt = 0;
	}

	/**
	 * A switch of the online settings ("1" turns a feature on); where none is stored, the one the
	 * app ships in res/raw/online_config.properties; null when unset.
	 */
	public static String getValue(Context context, String key) {
		String value = context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, null);
		if (value != null)
			return value;
		Properties shipped = new Properties();
		try (InputStream in = context.getResources().openRawResource(R.raw.online_config)) {
			shipped.load(in);
		} catch (IOException e) {
			Log.w(TAG, e);
		}
		return shipped.getProperty(key);
	}
}
