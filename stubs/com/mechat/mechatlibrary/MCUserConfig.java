// Stand-in for the customer-service SDK's MCUserConfig: who the customer is.
package com.mechat.mechatlibrary;

import android.content.Context;

import com.mechat.mechatlibrary.callback.OnInitCallback;

import java.util.HashMap;
import java.util.Map;

public class MCUserConfig {

	final Map<String, String> userInfo = new HashMap<String, String>();
	final Map<String, String> extraInfo = new HashMap<String, String>();

	/**
	 * Only stores the info and succeeds at once; the real SDK uploads it.
	 */
	public void setUserInfo(Context context, Map<String, String> info, Map<String, String> extra, OnInitCallback callback) {
		userInfo.putAll(info);
		extraInfo.putAll(extra);
		if (callback != null) {
			callback.onSuccess("ok");
		}
	}
}
