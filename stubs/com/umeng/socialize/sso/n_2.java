// Stand-in for the share SDK's Weibo sign-in handler under its short name.
package com.umeng.socialize.sso;

public class n_2 extends UMSsoHandler {

	public n_2() {
		super(null, null, null);
	}
}
