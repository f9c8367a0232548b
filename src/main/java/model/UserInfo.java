/*
 * Holds a user's profile from a user-info reply on top of the success, message and loggedIn fields
 * inherited from BalancePayOrder. The long constructor keeps only some of its arguments and marks
 * the user logged in. The three-argument constructor builds a failure or logged-out reply in which
 * every profile field stays null. The school id and name are filled in afterwards through setters,
 * and several getters return stored fields under other names.
 */
package model;

public class UserInfo extends BalancePayOrder {
	private String userId;
	private String phone;
	private String province;
	private String city;
	private String isExpress;
	private String realName;
	private String idNumber;
	private String nickname;
	private String type;
	private String points;
	private String lastOrderTime;
	private String imUsername;
	private String imPassword;
	private String avatarUrl;
	private String wallet;
	private String sex;
	private boolean pendingOrder;
	private String orderId;
	private String orderType;

	public UserInfo(Boolean success, String userId, String phone, String phoneStatus, String coin, String isp, String province, String city, String lastIp, String ipAddr, String isSeller, String isAgent, String isExpress, String realName, String idNumber, String nickname, String referrerUid, String type, String points, String lastOrderTime, String weiboPoints, String weixinPoints, String imUsername, String imPassword, String avatarUrl, String wallet, String sex, Boolean pendingOrder, String orderId, String orderType) {
		// A null Boolean counts as false here and for pendingOrder below, so neither assignment
		// can throw while unboxing.
		this.success = success != null && success;
		this.userId = userId;
		this.phone = phone;
		this.province = province;
		this.city = city;
		this.isExpress = isExpress;
		this.realName = realName;
		this.idNumber = idNumber;
		this.nickname = nickname;
		this.type = type;
		this.points = points;
		this.lastOrderTime = lastOrderTime;
		this.imUsername = imUsername;
		this.imPassword = imPassword;
		this.avatarUrl = avatarUrl;
		this.wallet = wallet;
		this.sex = sex;
		this.pendingOrder = pendingOrder != null && pendingOrder;
		this.orderId = orderId;
		this.orderType = orderType;
		// A profile reply implies a session, so loggedIn is set true because this constructor
		// takes no login flag.
		this.loggedIn = true;
	}

	public UserInfo(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		// Login state comes from the caller here; a null counts as logged out.
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public String getUserId() {
		return userId;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getIsExpress() {
		return isExpress;
	}

	public String getRealName() {
		return realName;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getNickname() {
		return nickname;
	}

	public String getType() {
		return type;
	}

	public String getPoints() {
		return points;
	}

	public String getImUsername() {
		return imUsername;
	}

	public String getImPassword() {
		return imPassword;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getSex() {
		return sex;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	/**
	 * False when the reply carried no pendingOrder value.
	 */
	public boolean hasPendingOrder() {
		return pendingOrder;
	}

	public String getAvatar() {
		return avatarUrl;
	}

	public String getChatAccount() {
		return imUsername;
	}

	public String getChatUsername() {
		return imUsername;
	}

	public String getChatPassword() {
		return imPassword;
	}

	/** The name of the user's school, shown beside its id. */
	public String getName() {
		// Stays null until setSchoolName is called, because no constructor sets schoolName.
		return schoolName;
	}

	public String getCertifyStatus() {
		return idNumber;
	}

	public String getVipLevel() {
		return wallet;
	}

	public String getOrderCount() {
		return lastOrderTime;
	}

	public String getOrderStatus() {
		return orderType;
	}

	public String getOrderStatusDetail() {
		return orderId;
	}

	// The last order time grows with each new order, so it serves as the order count badge.
	public boolean hasNewOrders() {
		// True only for a non-null string made up of one or more digits 0 to 9: "12" gives true,
		// while "", "12a" and null give false.
		return lastOrderTime != null && lastOrderTime.matches("\\d+");
	}

	/**
	 * These are ordinary instance fields even though they are declared after the getters. Both
	 * start null and change only through the two setters below.
	 */
	private String sessionId, schoolName;

	/** The id (sid) of the user's school; null while none is chosen. */
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
}
