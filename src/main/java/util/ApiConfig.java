/*
 * Gathers the request URLs and keys used by the courier screens. Each value is copied from
 * app.express.ApiConfig, or appended to its serverUrl, when this class is initialized.
 */
package util;

/**
 * URLs and keys of the courier screens, built on app.express.ApiConfig.serverUrl.
 */
public class ApiConfig {

	/**
	 * The static fields here are all non-final and are computed once, at class initialization. A
	 * later change to serverUrl or a key in app.express.ApiConfig does not reach them, and any
	 * code can still reassign them.
	 */
	public static String CLIENT_ID = app.express.ApiConfig.appKey;
	public static String CLIENT_SECRET = app.express.ApiConfig.signKey;
	public static String TIMESTAMP_URL = app.express.ApiConfig.timeUrl;
	public static String ORDER_DETAIL_URL = app.express.ApiConfig.serverUrl + "/order/pay_detail";
	public static String PAY_URL = app.express.ApiConfig.serverUrl + "/pay/v2";
	public static String ORDER_LIST_URL = app.express.ApiConfig.serverUrl + "/courier/orders";
	public static String COURIER_RESULT_URL = app.express.ApiConfig.serverUrl + "/courier/stop";
	/** Courier status code: 1 is working. */
	public static String ORDER_STATUS = "1";

	public static String COURIER_STATUS_URL = app.express.ApiConfig.serverUrl + "/courier/status";
	public static String USER_INFO_URL = app.express.ApiConfig.userInfoUrl;
	public static String GRAB_ORDER_URL = app.express.ApiConfig.serverUrl + "/courier/grab";
	public static String LOGOUT_URL = app.express.ApiConfig.expressLogoutUrl;
}
