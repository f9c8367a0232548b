/*
 * Static configuration: one base URL, read once when the class loads, with the endpoint URLs
 * derived from it, plus app identity and signing keys. All fields are public and not final, so any
 * code may reassign them.
 */
package app.express;

/**
 * The app's server URLs and the keys it signs requests with. Every URL is built on serverUrl,
 * read from the system property "expressman.server".
 */
public class ApiConfig {

	/**
	 * When the property is unset, the base is a local server on port 8080.
	 */
	public static String serverUrl = System.getProperty("expressman.server", "http://localhost:8080");

	public static String appVersion = "23";
	public static String appKey = "expressman";
	public static String signKey = "rp2015kd";
	/**
	 * Takes signKey's value at class load; assigning signKey later leaves clientSecret unchanged.
	 */
	public static String clientSecret = signKey;

	public static String qqAppId = "qq-expressman";
	public static String qqAppKey = "qq-expressman-key";
	/**
	 * Like clientSecret, this is a copy of qqAppKey's value taken at class load.
	 */
	public static String cipherKey = qqAppKey;
	public static String wechatAppId = "wx-expressman";
	public static String wechatAppSecret = "wx-expressman-secret";

	/**
	 * Each URL is joined once, in field order, when the class loads, so changing serverUrl
	 * afterwards does not change these strings; with the default base, this one is the local
	 * server's /api/time path.
	 */
	public static String timeUrl = serverUrl + "/api/time";
	/**
	 * Holds the same string as timeUrl.
	 */
	public static String timestampUrl = timeUrl;
	public static String bootImgUrl = serverUrl + "/api/boot_img";
	public static String bannerUrl = serverUrl + "/api/banners";
	public static String mainInterfacePicUrl = serverUrl + "/api/main_pic";
	public static String getActivityUrl = serverUrl + "/api/activity";
	public static String siteUrl = serverUrl + "/api/site";
	public static String ecitysUrl = serverUrl + "/api/cities";
	public static String eschoolsUrl = serverUrl + "/api/schools";
	public static String recommendListUrl = serverUrl + "/api/apps";
	public static String officialHelpOrderListUrl = serverUrl + "/order/official_list";

	public static String phoneVerifySmsUrl = serverUrl + "/user/sms";
	public static String expressRegUrl = serverUrl + "/user/register";
	public static String expressLoginUrl = serverUrl + "/user/login";
	public static String expressRepassUrl = serverUrl + "/user/repass";
	public static String expressLogoutUrl = serverUrl + "/user/logout";
	public static String stopServerUrl = serverUrl + "/user/stop_others";
	public static String devicetokenPutUrl = serverUrl + "/user/devicetoken";
	public static String userInfoUrl = serverUrl + "/user/info";
	public static String uploadAvatarUrl = serverUrl + "/user/avatar";
	public static String realNameAuthUrl = serverUrl + "/user/realname";
	public static String authStatusUrl = serverUrl + "/user/auth_status";

	public static String defaultAddressListUrl = serverUrl + "/address/list";
	public static String addDefaultAddressUrl = serverUrl + "/address/add";
	public static String editDefaultAddressUrl = serverUrl + "/address/edit";
	public static String deleteDefaultAddressUrl = serverUrl + "/address/delete";
	public static String setDefaultAddressUrl = serverUrl + "/address/default";

	public static String signinGetUrl = serverUrl + "/signin/get";
	public static String signinPutUrl = serverUrl + "/signin/put";

	public static String walletInfoUrl = serverUrl + "/wallet/book";
	public static String withdrawUrl = serverUrl + "/wallet/withdraw";
	public static String withdrawV2Url = serverUrl + "/wallet/withdraw_v2";
	public static String questionUrl = serverUrl + "/page/question";
}
