/*
 * Holds server endpoints for the profile, payment and web-page screens. The keys and some URLs are
 * copied from ApiConfig when the class loads, and the rest are ApiConfig.serverUrl plus a fixed
 * path.
 */
package common;

import app.express.ApiConfig;

/**
 * Profile, payment and web page URLs of the app's server, built on ApiConfig.serverUrl.
 */
public class ConfigConstants {

	/**
	 * These are non-final copies taken once, so a later change in ApiConfig is not seen here, and
	 * other code can reassign them.
	 */
	public static String appKey = ApiConfig.appKey;
	public static String signKey = ApiConfig.signKey;
	public static String timeUrl = ApiConfig.timeUrl;
	public static String userInfoUrl = ApiConfig.userInfoUrl;
	public static String updateUserInfoUrl = ApiConfig.serverUrl + "/user/update";
	public static String payV2Url = ApiConfig.serverUrl + "/pay/v2";
	public static String integralMallUrl = ApiConfig.serverUrl + "/api/mall_url";
	public static String shakeUrl = ApiConfig.serverUrl + "/api/shake_url";
	public static String agreementUrl = ApiConfig.serverUrl + "/page/agreement";
	public static String aboutUrl = ApiConfig.serverUrl + "/page/about";
	public static String linkUrl = ApiConfig.serverUrl + "/page/link";
	public static String messageUrl = ApiConfig.serverUrl + "/page/message";
	public static String jifengUrl = ApiConfig.serverUrl + "/page/points";
}
