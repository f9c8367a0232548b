// Stand-in for the share SDK's UMSsoHandler: a platform's app-to-app sign-in.
package com.umeng.socialize.sso;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Added to the share service with addToSocialSDK().
 */
public abstract class UMSsoHandler {

	static final List<UMSsoHandler> added = new CopyOnWriteArrayList<UMSsoHandler>();

	final Context context;
	final String appId;
	final String appKey;

	UMSsoHandler(Context context, String appId, String appKey) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
	}

	/** Adds this platform to the share service. */
	public void addToSocialSDK() {
		added.add(this);
	}
}
