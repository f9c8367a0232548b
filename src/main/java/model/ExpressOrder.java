/*
 * One order record that several reply shapes can build; each constructor fills its own subset of
 * fields and leaves the rest null or 0. Many getters are aliases of one field, so screens can read
 * the same object under their own names. For example, getHeadImage and getHeadUrl both return
 * avatar, getContent and getValue return helpInfo, getUserId returns phone, and getAddress1 and
 * getAddress2 return requiredAddress and address. After construction only status, resultInfo, note
 * and items can change.
 */
package model;

public class ExpressOrder {
	private String orderId;
	private String orderType;
	private String time;
	private int status;
	private String statusText;
	private String requiredTime;
	private String requiredAddress;
	private String helpInfo;
	private String address;
	private String phone;
	private String name;
	private String avatar;
	private String price;
	private String tag;
	private String taskNum;
	private int actionFlag;
	private String resultInfo;

	/**
	 * statusCode goes through toInt, so "3" becomes status 3 and a non-numeric code becomes 0.
	 * phone, name, avatar, price, tag, taskNum and actionFlag stay unset.
	 */
	public ExpressOrder(String orderId, String orderType, String time, String statusCode, String statusText, String requiredTime, String requiredAddress, String helpInfo, String boxNum, String express, String address) {
		this.orderId = orderId;
		this.orderType = orderType;
		this.time = time;
		this.status = toInt(statusCode);
		this.statusText = statusText;
		this.requiredTime = requiredTime;
		this.requiredAddress = requiredAddress;
		this.helpInfo = helpInfo;
		this.address = address;
	}

	/**
	 * Status arrives already numeric, so no parsing takes place. orderType, time, tag and taskNum
	 * stay null.
	 */
	public ExpressOrder(String orderId, String phone, String name, int status, String statusText, String requiredTime, String requiredAddress, String helpInfo, String address, String avatar, String price) {
		this.orderId = orderId;
		this.phone = phone;
		this.name = name;
		this.status = status;
		this.statusText = statusText;
		this.requiredTime = requiredTime;
		this.requiredAddress = requiredAddress;
		this.helpInfo = helpInfo;
		this.address = address;
		this.avatar = avatar;
		this.price = price;
	}

	/**
	 * No status is passed, so status keeps 0 and callers read actionFlag and statusText instead.
	 */
	public ExpressOrder(String orderId, String phone, String name, String requiredTime, String requiredAddress, String helpInfo, String address, String avatar, String price, int actionFlag, String statusText) {
		this.orderId = orderId;
		this.phone = phone;
		this.name = name;
		this.requiredTime = requiredTime;
		this.requiredAddress = requiredAddress;
		this.helpInfo = helpInfo;
		this.address = address;
		this.avatar = avatar;
		this.price = price;
		this.actionFlag = actionFlag;
		this.statusText = statusText;
	}

	/**
	 * requiredTime is copied into time and requiredAddress into address. For orders built here,
	 * getTime matches getRequiredTime and getAddress matches getRequiredAddress.
	 */
	public ExpressOrder(String orderId, String name, String statusCode, String statusText, String requiredTime, String requiredAddress, String helpInfo, String avatar, String price, String orderType, String tag, String taskNum) {
		this.orderId = orderId;
		this.name = name;
		this.status = toInt(statusCode);
		this.statusText = statusText;
		this.requiredTime = this.time = requiredTime;
		this.requiredAddress = this.address = requiredAddress;
		this.helpInfo = helpInfo;
		this.avatar = avatar;
		this.price = price;
		this.orderType = orderType;
		this.tag = tag;
		this.taskNum = taskNum;
	}

	/**
	 * Mirrors time and address as the previous constructor does, but takes actionFlag instead of a
	 * status code, so status stays 0.
	 */
	public ExpressOrder(String orderId, String name, String requiredTime, String requiredAddress, String helpInfo, String avatar, String price, String orderType, String tag, String taskNum, int actionFlag, String statusText) {
		this.orderId = orderId;
		this.name = name;
		this.requiredTime = this.time = requiredTime;
		this.requiredAddress = this.address = requiredAddress;
		this.helpInfo = helpInfo;
		this.avatar = avatar;
		this.price = price;
		this.orderType = orderType;
		this.tag = tag;
		this.taskNum = taskNum;
		this.actionFlag = actionFlag;
		this.statusText = statusText;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getRequiredTime() {
		return requiredTime;
	}

	public String getRequiredAddress() {
		return requiredAddress;
	}

	public String getHelpInfo() {
		return helpInfo;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getPrice() {
		return price;
	}

	public String getTag() {
		return tag;
	}

	public String getTaskNum() {
		return taskNum;
	}

	public int getActionFlag() {
		return actionFlag;
	}

	public String getResultInfo() {
		return resultInfo;
	}

	/**
	 * The getters from here on are aliases that return fields already exposed above, under the
	 * names other screens use.
	 */
	public String getHeadImage() {
		return avatar;
	}

	public String getAddress1() {
		return requiredAddress;
	}

	public String getAddress2() {
		return address;
	}

	public String getContent() {
		return helpInfo;
	}

	public int getButtonType() {
		return actionFlag;
	}

	public String getType() {
		return orderType;
	}

	public String getNickname() {
		return name;
	}

	public String getHeadUrl() {
		return avatar;
	}

	public String getUserId() {
		return phone;
	}

	public String getFirstTag() {
		return tag;
	}

	public String getRemaining() {
		return taskNum;
	}

	public String getValue() {
		return helpInfo;
	}

	/**
	 * Replaces the status set by the constructor, whether it was parsed from a code or passed as
	 * an int.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setResultInfo(String resultInfo) {
		this.resultInfo = resultInfo;
	}

	/**
	 * Turns any unparsable code into 0. For example, "12" gives 12, "+5" gives 5, and both null
	 * and "99999999999" (beyond int range) give 0. A real code of 0 therefore looks the same as a
	 * bad one.
	 */
	private static int toInt(String code) {
		try {
			return Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// a note or items edited on another screen (MyOrderFragment applies them)
	private String note;
	private java.util.List<OrderDetailItem> items;

	public void setNote(String note) {
		this.note = note;
	}

	public void setItems(java.util.List<OrderDetailItem> items) {
		this.items = items;
	}

	/** A reply to a request that made or changed an order: its id (null when refused) and the server's message. */
	public ExpressOrder(String orderId, String resultInfo) {
		// Every other field keeps its default: status and actionFlag are 0 and the strings are
		// null.
		this.orderId = orderId;
		this.resultInfo = resultInfo;
	}
}
