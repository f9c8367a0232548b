// Stand-in for the share SDK's service factory under its short name.
package com.umeng.socialize.controller;

public class a_2 extends UMServiceFactory {

	public static UMSocialService a(String descriptor, String requestType) {
		return getUMSocialService(descriptor);
	}
}
