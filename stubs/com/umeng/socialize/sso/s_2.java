// Stand-in for the share SDK's QQ sign-in handler under its short name.
package com.umeng.socialize.sso;

import android.content.Context;

public class s_2 extends UMSsoHandler {

	public s_2(Context context, String appId, String appKey) {
		super(context, appId, appKey);
	}
}
