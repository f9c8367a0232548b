// Stand-in for the WeChat SDK's IWXAPI: the link to the WeChat app (not installed).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * There is no WeChat app here, so nothing is registered or sent (and nothing is paid) unless a
 * test says it is installed.
 */
public class IWXAPI {

	private String registeredAppId;

	IWXAPI(String appId) {
		this.registeredAppId = appId;
	}

	public boolean isWXAppInstalled() {
		return WXAPIFactory.installed;
	}

	public boolean registerApp(String appId) {
		if (!isWXAppInstalled()) {
			return false;
		}
		registeredAppId = appId;
		return true;
	}

	/** Hands a request to the WeChat app; false when it was not sent. */
	public boolean sendReq(BaseReq req) {
		if (!isWXAppInstalled() || registeredAppId == null) {
			return false;
		}
		WXAPIFactory.sent.add(req);
		return true;
	}
}
