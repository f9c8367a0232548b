/*
 * Shared base for list entries and order-state results, extended by Order. It holds three separate
 * groups of fields. List-card fields are id, title, price, badgeFlag and status. State fields are
 * orderState, stateText, url, the text and image lists and the reject reason. Form fields are
 * defaultAddress, timeGroups and logistics, and only subclasses assign these. Each constructor
 * fills a single group, so the others stay null or 0. Aliases: getAddressInfo and getContact
 * return defaultAddress; getGroups, getRegions and getAddressGroups return timeGroups;
 * getExpressCompanies and getLogisticsList return logistics.
 */
package model;

import java.util.List;

public class OrderInfo extends BalancePayOrder {
	protected String id;
	protected String imageUrl;
	protected String title;
	protected String tag;
	protected String subtitle;
	protected String time;
	protected String address;
	protected String taskNum;
	protected String price;
	protected String badgeFlag;
	protected String status;
	protected String orderState;
	protected String stateText;
	protected String url;
	protected List<String> textInfos;
	protected int imageCount;
	protected List<String> imageUrls;
	protected String rejectReason;
	protected String exampleNote;
	protected DefaultAddress defaultAddress;
	protected List<AddressGroup> timeGroups;
	protected List<Logistics> logistics;

	/**
	 * Lets subclasses such as Order start empty and assign the protected fields directly.
	 */
	public OrderInfo() {
	}

	/**
	 * List-card form. success, message and loggedIn are not assigned here, so a card built this
	 * way carries no result state of its own.
	 */
	public OrderInfo(String id, String category, String imageUrl, String title, String tag, String subtitle, String kindInfo, String time, String address, String taskNum, String price, String badgeFlag, String status) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.title = title;
		this.tag = tag;
		this.subtitle = subtitle;
		this.time = time;
		this.address = address;
		this.taskNum = taskNum;
		this.price = price;
		this.badgeFlag = badgeFlag;
		this.status = status;
	}

	/**
	 * State form, which sets loggedIn true. imageCount is stored as passed and is not derived from
	 * imageUrls, so it can differ from that list's size.
	 */
	public OrderInfo(boolean success, String message, String orderState, String stateText, String price, String url, List<String> textInfos, int imageCount, List<String> imageUrls, String rejectReason, String exampleNote) {
		this.success = success;
		this.message = message;
		this.orderState = orderState;
		this.stateText = stateText;
		this.price = price;
		this.url = url;
		this.textInfos = textInfos;
		this.imageCount = imageCount;
		this.imageUrls = imageUrls;
		this.rejectReason = rejectReason;
		this.exampleNote = exampleNote;
		this.loggedIn = true;
	}

	/**
	 * Failure or logged-out form that carries only the flags and the message.
	 */
	public OrderInfo(boolean success, String message, boolean loggedIn) {
		this.success = success;
		this.message = message;
		this.loggedIn = loggedIn;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTime() {
		return time;
	}

	public String getAddress() {
		return address;
	}

	public String getTaskNum() {
		return taskNum;
	}

	public String getPrice() {
		return price;
	}

	public String getBadgeFlag() {
		return badgeFlag;
	}

	public String getStatus() {
		return status;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getStateText() {
		return stateText;
	}

	public String getUrl() {
		return url;
	}

	public List<String> getTextInfos() {
		return textInfos;
	}

	public int getImageCount() {
		return imageCount;
	}

	public List<String> getImageUrls() {
		return imageUrls;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public String getExampleNote() {
		return exampleNote;
	}

	public DefaultAddress getDefaultAddress() {
		return defaultAddress;
	}

	public List<AddressGroup> getTimeGroups() {
		return timeGroups;
	}

	/**
	 * The aliases from here down return the same three form fields under other names; all of them
	 * are null unless a subclass such as Order filled them.
	 */
	public DefaultAddress getAddressInfo() {
		return defaultAddress;
	}

	public DefaultAddress getContact() {
		return defaultAddress;
	}

	public List<AddressGroup> getGroups() {
		return timeGroups;
	}

	public List<AddressGroup> getRegions() {
		return timeGroups;
	}

	public List<AddressGroup> getAddressGroups() {
		return timeGroups;
	}

	public List<Logistics> getExpressCompanies() {
		return logistics;
	}

	public List<Logistics> getLogisticsList() {
		return logistics;
	}
}
