// Stand-in for the map SDK's LocationManagerProxy: the location device.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Its position is set by the System properties location.lat, location.lng, location.province,
 * location.city, location.district and location.address (default: a campus in Wuhan); fixes are
 * delivered on the main looper.
 */
public class LocationManagerProxy {

	/** Error code of a position setting that is not a number. */
	public static final int ERROR_NO_POSITION = 12;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> requests = new ConcurrentHashMap<AMapLocationListener, Runnable>();
	private boolean gpsEnabled;

	LocationManagerProxy(Context context) {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** The current position, as the settings give it. */
	static AMapLocation currentLocation() {
		try {
			return new AMapLocation(Double.valueOf(System.getProperty("location.lat", "30.5")),
					Double.valueOf(System.getProperty("location.lng", "114.4")),
					System.getProperty("location.province", "湖北省"), System.getProperty("location.city", "武汉市"),
					System.getProperty("location.district", "洪山区"), System.getProperty("location.address", "珞喻路"),
					new AMapLocException(0, "success"));
		} catch (NumberFormatException e) {
			return new AMapLocation(null, null, null, null, null, null, new AMapLocException(ERROR_NO_POSITION, "no position"));
		}
	}

	public void setGpsEnable(boolean enabled) {
		gpsEnabled = enabled;
	}

	/**
	 * Delivers fixes to the listener: one, when minTime is -1, else one every minTime milliseconds
	 * until removeUpdates.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		final long interval = minTime;
		Runnable fix = new Runnable() {
			@Override
			public void run() {
				if (requests.get(listener) != this) {
					return;
				}
				if (interval > 0) {
					handler.postDelayed(this, interval);
				} else {
					requests.remove(listener);
				}
				listener.onLocationChanged(currentLocation());
			}
		};
		requests.put(listener, fix);
		handler.post(fix);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable fix = requests.remove(listener);
		if (fix != null) {
			handler.removeCallbacks(fix);
		}
	}

	public void destory() {
		for (AMapLocationListener listener : requests.keySet()) {
			removeUpdates(listener);
		}
	}
}
