package network;

import android.app.Activity;

import app.api.CachedHttpLoader;

/**
 * Alipay order requests of the send-parcel screen, over the app's cached HTTP loader.
 */
public class AlipayApi {

	protected final Activity activity;
	protected final CachedHttpLoader http;

	public AlipayApi(Activity activity) {
		this.activity = activity;
		this.http = new CachedHttpLoader(activity);
	}
}
