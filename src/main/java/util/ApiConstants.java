/*
 * Gathers the request URLs and keys for the home and order screens. They are copied from
 * app.express.ApiConfig or built on its serverUrl once, when this class is initialized.
 */
package util;

import app.express.ApiConfig;

/**
 * URLs and keys of the older home and order screens, built on ApiConfig.serverUrl.
 */
public class ApiConstants {

	/**
	 * The single-type import means ApiConfig here is app.express.ApiConfig, not util.ApiConfig in
	 * this same package.
	 */
	public static String APP_KEY = ApiConfig.appKey;
	public static String APP_SECRET = ApiConfig.signKey;
	public static String SERVER_TIME_URL = ApiConfig.timeUrl;
	public static String ACCESS_INFO_URL = ApiConfig.userInfoUrl;
	public static String AD_LIST_URL = ApiConfig.bannerUrl;
	public static String INFO_LIST_URL = ApiConfig.officialHelpOrderListUrl;
	public static String SCHOOL_LOCATION_URL = ApiConfig.siteUrl;
	public static String SCHOOL_BASE_URL = ApiConfig.eschoolsUrl;
	public static String APPLY_SCHOOL_URL = ApiConfig.serverUrl + "/school/apply";
	public static String EXPRESS_INFO_URL = ApiConfig.serverUrl + "/order/preview";
	public static String SUBMIT_ORDER_URL = ApiConfig.serverUrl + "/order/place";
}
