// Stand-in for the WeChat SDK's WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The WeChat app counts as not installed; only a test may say otherwise (setWXAppInstalled), and
 * then sees the requests handed to it (getSentRequests).
 */
public class WXAPIFactory {

	static volatile boolean installed;
	static final List<BaseReq> sent = new CopyOnWriteArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI(appId);
	}

	/** For tests only. */
	public static void setWXAppInstalled(boolean isInstalled) {
		installed = isInstalled;
	}

	/** For tests only. */
	public static List<BaseReq> getSentRequests() {
		return new ArrayList<BaseReq>(sent);
	}
}
