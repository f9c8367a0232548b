// Stand-in for the share SDK's QZone sign-in handler under its short name.
package com.umeng.socialize.sso;

import android.content.Context;

public class e_2 extends UMSsoHandler {

	public e_2(Context context, String appId, String appKey) {
		super(context, appId, appKey);
	}
}
