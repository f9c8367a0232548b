// Stand-in for the share SDK's SocializeListeners (sign-in and user-data listeners).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.h_2;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * The listeners' methods keep their short names.
 */
public class SocializeListeners {

	public interface UMAuthListener {

		/** Sign-in started. */
		void b(h_2 platform);

		/** Sign-in failed. */
		void a(SocializeException e, h_2 platform);

		/** Signed in; the bundle holds the platform's tokens. */
		void a(Bundle value, h_2 platform);

		/** Sign-in cancelled. */
		void a(h_2 platform);
	}

	public interface UMDataListener {

		/** Fetching started. */
		void b();

		/** Fetched, with a status code (200 is success) and the user data. */
		void a(int status, Map<String, Object> info);
	}
}
