package util;

import app.express.ApiConfig;

/**
 * URLs and keys of the fetch-my-parcel order form, built on ApiConfig.serverUrl.
 */
public class AppGlobals {

	public static String APP_KEY = ApiConfig.appKey;
	public static String APP_SECRET = ApiConfig.signKey;
	public static String TIMESTAMP_URL = ApiConfig.timeUrl;
	public static String ORDER_PREVIEW_URL = ApiConstants.EXPRESS_INFO_URL;
	public static String PLACE_ORDER_URL = ApiConstants.SUBMIT_ORDER_URL;
}
