// Stand-in for the share SDK's SocializeListeners (sign-in and user-data listeners).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * What the share service tells the app of a sign-in and of a user-data request.
 */
public class SocializeListeners {

	public interface UMAuthListener {

		/** Sign-in started. */
		void onStart(SHARE_MEDIA platform);

		/** Sign-in failed. */
		void onError(SocializeException e, SHARE_MEDIA platform);

		/** Signed in; the bundle holds the platform's tokens. */
		void onComplete(Bundle value, SHARE_MEDIA platform);

		/** Sign-in cancelled. */
		void onCancel(SHARE_MEDIA platform);
	}

	public interface UMDataListener {

		/** Fetching started. */
		void onStart();

		/** Fetched, with a status code (200 is success) and the user data. */
		void onComplete(int status, Map<String, Object> info);
	}
}
