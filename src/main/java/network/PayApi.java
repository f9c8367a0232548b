package network;

import android.app.Activity;

import app.api.CachedHttpLoader;

/**
 * Balance-payment requests of the send-parcel screen, over the app's cached HTTP loader.
 */
public class PayApi {

	protected final Activity activity;
	protected final CachedHttpLoader http;

	public PayApi(Activity activity) {
		this.activity = activity;
		this.http = new CachedHttpLoader(activity);
	}
}
