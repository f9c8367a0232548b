// Stand-in for the share SDK's UMSocialService: share content, share panel, QQ/WeChat sign-in.
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

/**
 * No share platform and no sign-in service can be reached: the panel shares nothing and sign-in
 * reports an error.
 */
public class UMSocialService {

	/** Status of a user-data request made before signing in. */
	public static final int NOT_SIGNED_IN = -101;

	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private final List<UMediaObject> contents = new ArrayList<UMediaObject>();
	private String shareText;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	/** Sets the share text. */
	public void setShareContent(String text) {
		shareText = text;
	}

	/** Adds share content: a picture, or the content for one platform. */
	public void setShareMedia(UMediaObject content) {
		contents.add(content);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** Opens the share panel. */
	public void open(Context context, boolean forceShowPanel) {
		Log.i("UMSocialService", descriptor + ": no share platform available, nothing shared: " + shareText);
	}

	/** Opens the share panel. */
	public void refresh(Context context, boolean forceShowPanel) {
		open(context, forceShowPanel);
	}

	/** Signs in with a platform. */
	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		listener.onError(new SocializeException("no sign-in service for " + platform), platform);
	}

	/** Fetches the signed-in user's data from a platform. */
	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		listener.onComplete(NOT_SIGNED_IN, null);
	}
}
