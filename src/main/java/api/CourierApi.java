package api;

import android.app.Activity;

import app.api.CachedHttpLoader;

/**
 * Requests of the courier order screens, over the app's cached HTTP loader.
 */
public class CourierApi {

	protected final Activity activity;
	protected final CachedHttpLoader http;

	public CourierApi(Activity activity) {
		this.activity = activity;
		this.http = new CachedHttpLoader(activity);
	}
}
