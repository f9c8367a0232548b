package common;

import app.express.ApiConfig;

/**
 * URL of my orders list on the app's server, built on ApiConfig.serverUrl.
 */
public class ApiUrls {

	public static String BASE_URL = ApiConfig.serverUrl + "/order/my_list";
	/** No user id is known before sign-in. */
	public static String USER_ID = "";
}
