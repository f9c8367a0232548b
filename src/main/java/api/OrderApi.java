package api;

import android.app.Activity;

import app.api.CachedHttpLoader;

/**
 * Order requests of the order screens of the other version (cancel, rate), over the app's cached HTTP loader.
 */
public class OrderApi {

	protected final Activity activity;
	protected final CachedHttpLoader http;

	public OrderApi(Activity activity) {
		this.activity = activity;
		this.http = new CachedHttpLoader(activity);
	}
}
