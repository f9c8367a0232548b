/*
 * Holds the server URLs the API clients call, each built by appending a fixed path to
 * ApiConfig.serverUrl. The concatenation runs once, when the class is first initialized. The
 * fields are public and not final, so a later change to ApiConfig.serverUrl does not reach them
 * unless they are reassigned.
 */
package app.express;

/**
 * Order, chat and tracking URLs of the app's server, built on ApiConfig.serverUrl.
 */
public class ApiEndpoints {

	public static String baseUrl = ApiConfig.serverUrl + "/express/couriers";
	/**
	 * clientId and appKey both copy ApiConfig.appKey, so the two always start out equal.
	 */
	public static String clientId = ApiConfig.appKey;
	public static String appKey = ApiConfig.appKey;

	/**
	 * From here to the end of the order group, every path sits under /order.
	 */
	public static String defaultInfoV2Url = ApiConfig.serverUrl + "/order/options";
	public static String createOrderV2Url = ApiConfig.serverUrl + "/order/create";
	public static String orderInfoUrl = ApiConfig.serverUrl + "/order/info";
	public static String orderDetailUrl = ApiConfig.serverUrl + "/order/detail";
	public static String orderStatusUrl = ApiConfig.serverUrl + "/order/status";
	public static String addRewardUrl = ApiConfig.serverUrl + "/order/add_reward";
	public static String cancelOrderV2Url = ApiConfig.serverUrl + "/order/cancel";
	public static String applyCancelOrderUrl = ApiConfig.serverUrl + "/order/apply_cancel";
	public static String receiptOrderUrl = ApiConfig.serverUrl + "/order/receipt";
	public static String commOrderUrl = ApiConfig.serverUrl + "/order/comment";
	public static String complainV2Url = ApiConfig.serverUrl + "/order/complain";
	public static String grabOrderV2Url = ApiConfig.serverUrl + "/order/grab";
	public static String fHelpOrderInfoUrl = ApiConfig.serverUrl + "/order/official_info";
	public static String uploadCheckImgUrl = ApiConfig.serverUrl + "/order/upload_check";
	public static String HELPME_TASK_LIST = ApiConfig.serverUrl + "/order/task_types";
	/**
	 * These four lists pair an open and a taken list for each kind: help_open with help_taken,
	 * bring_open with bring_taken.
	 */
	public static String needHelpOrderListUrl = ApiConfig.serverUrl + "/order/help_open";
	public static String expressLoginUrl = ApiConfig.serverUrl + "/order/help_taken";
	public static String needOrderListV2Url = ApiConfig.serverUrl + "/order/bring_open";
	public static String sorderListUrl = ApiConfig.serverUrl + "/order/bring_taken";

	/**
	 * The remaining URLs sit outside /order, under /chat, /user, /express and /page.
	 */
	public static String easemobFriendListUrl = ApiConfig.serverUrl + "/chat/friends";
	public static String inviteInComeInfoUrl = ApiConfig.serverUrl + "/user/income";
	public static String expressListUrl = ApiConfig.serverUrl + "/express/companies";
	public static String searchKuaidiUrl = ApiConfig.serverUrl + "/page/track";
}
