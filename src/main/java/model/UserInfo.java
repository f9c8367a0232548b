package model;

public class UserInfo extends BalancePayOrder {
	private String userId;
	private String phone;
	private String phoneStatus;
	private String coin;
	private String isp;
	private String province;
	private String city;
	private String lastIp;
	private String ipAddr;
	private String isSeller;
	private String isAgent;
	private String isExpress;
	private String realName;
	private String idNumber;
	private String nickname;
	private String referrerUid;
	private String type;
	private String points;
	private String lastOrderTime;
	private String weiboPoints;
	private String weixinPoints;
	private String imUsername;
	private String imPassword;
	private String avatarUrl;
	private String wallet;
	private String sex;
	private boolean pendingOrder;
	private String orderId;
	private String orderType;

	public UserInfo(Boolean success, String userId, String phone, String phoneStatus, String coin, String isp, String province, String city, String lastIp, String ipAddr, String isSeller, String isAgent, String isExpress, String realName, String idNumber, String nickname, String referrerUid, String type, String points, String lastOrderTime, String weiboPoints, String weixinPoints, String imUsername, String imPassword, String avatarUrl, String wallet, String sex, Boolean pendingOrder, String orderId, String orderType) {
		this.success = success != null && success;
		this.userId = userId;
		this.phone = phone;
		this.phoneStatus = phoneStatus;
		this.coin = coin;
		this.isp = isp;
		this.province = province;
		this.city = city;
		this.lastIp = lastIp;
		this.ipAddr = ipAddr;
		this.isSeller = isSeller;
		this.isAgent = isAgent;
		this.isExpress = isExpress;
		this.realName = realName;
		this.idNumber = idNumber;
		this.nickname = nickname;
		this.referrerUid = referrerUid;
		this.type = type;
		this.points = points;
		this.lastOrderTime = lastOrderTime;
		this.weiboPoints = weiboPoints;
		this.weixinPoints = weixinPoints;
		this.imUsername = imUsername;
		this.imPassword = imPassword;
		this.avatarUrl = avatarUrl;
		this.wallet = wallet;
		this.sex = sex;
		this.pendingOrder = pendingOrder != null && pendingOrder;
		this.orderId = orderId;
		this.orderType = orderType;
		this.loggedIn = true;
	}

	public UserInfo(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public String getUserId() {
		return userId;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoneStatus() {
		return phoneStatus;
	}

	public String getCoin() {
		return coin;
	}

	public String getIsp() {
		return isp;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getLastIp() {
		return lastIp;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public String getIsSeller() {
		return isSeller;
	}

	public String getIsAgent() {
		return isAgent;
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

	public String getReferrerUid() {
		return referrerUid;
	}

	public String getType() {
		return type;
	}

	public String getPoints() {
		return points;
	}

	public String getLastOrderTime() {
		return lastOrderTime;
	}

	public String getWeiboPoints() {
		return weiboPoints;
	}

	public String getWeixinPoints() {
		return weixinPoints;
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

	public String getWallet() {
		return wallet;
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

	public String getName() {
		return realName;
	}

	public String getCertifyStatus() {
		return idNumber;
	}

	public String getVipLevel() {
		return type;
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
		return lastOrderTime != null && lastOrderTime.matches("\\d+");
	}

	private String sessionId;

	/** The id (sid) of the user's school; null while none is chosen. */
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
