// Stand-in for the share SDK's SocializeListeners (sign-in and user-data listeners).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * The listeners' methods keep their short names.
 */
public class SocializeListeners {

	public interface UMAuthListener {

		/** Sign-in started. */
		void b(SHARE_MEDIA platform);

		/** Sign-in failed. */
		void a(SocializeException e, SHARE_MEDIA platform);

		/** Signed in; the bundle holds the platform's tokens. */
		void a(Bundle value, SHARE_MEDIA platform);

		/** Sign-in cancelled. */
		void a(SHARE_MEDIA platform);
	}

	public interface UMDataListener {

		/** Fetching started. */
		void b();

		/** Fetched, with a status code (200 is success) and the user data. */
		void a(int status, Map<String, Object> info);
	}
}
