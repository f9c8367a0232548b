/*
 * Serializable order detail built by four constructors, each filling a different set of fields.
 * One takes a goods list, one an express company and remark, one content with start and end
 * addresses, and one a title with only a start address. Fields that a constructor does not take
 * stay null or 0, so readers must know which form built the object. getStatus, getOrderNo, getType
 * and getPriceInfo are aliases for statusCode, orderId, orderType and payInfo.
 */
package model;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String fromName;
	private String statusCode;
	private int orderType;
	private String statusText;
	private String contactName;
	private String phone;
	private String address;
	private String time;
	private List<OrderDetailItem> goods;
	private String expressCompany;
	private String remark;
	private String content;
	private String startAddress;
	private String endAddress;
	private String title;
	private PriceInfo payInfo;
	private CourierInfo courier;
	private long confirmCountdown;
	private long statusCountdown;

	/**
	 * Goods form. expressCompany, remark, content, startAddress, endAddress and title stay null.
	 */
	public OrderBean(String orderId, String fromName, String statusCode, int orderType, String statusText, String button, String contactName, String phone, String address, String time, List<OrderDetailItem> goods, PriceInfo payInfo, CourierInfo courier, long confirmCountdown, long statusCountdown) {
		this.orderId = orderId;
		this.fromName = fromName;
		this.statusCode = statusCode;
		this.orderType = orderType;
		this.statusText = statusText;
		this.contactName = contactName;
		this.phone = phone;
		this.address = address;
		this.time = time;
		this.goods = goods;
		this.payInfo = payInfo;
		this.courier = courier;
		this.confirmCountdown = confirmCountdown;
		this.statusCountdown = statusCountdown;
	}

	/**
	 * Express form. It stores expressCompany and remark; goods, content, the start and end
	 * addresses, and title stay null.
	 */
	public OrderBean(String orderId, String fromName, String statusCode, int orderType, String statusText, String button, String contactName, String phone, String address, String expressCompany, String time, String remark, PriceInfo payInfo, CourierInfo courier, long confirmCountdown, long statusCountdown) {
		this.orderId = orderId;
		this.fromName = fromName;
		this.statusCode = statusCode;
		this.orderType = orderType;
		this.statusText = statusText;
		this.contactName = contactName;
		this.phone = phone;
		this.address = address;
		this.expressCompany = expressCompany;
		this.time = time;
		this.remark = remark;
		this.payInfo = payInfo;
		this.courier = courier;
		this.confirmCountdown = confirmCountdown;
		this.statusCountdown = statusCountdown;
	}

	/**
	 * Content form with both a start and an end address. address, goods, expressCompany and title
	 * stay null.
	 */
	public OrderBean(String orderId, String fromName, String statusCode, int orderType, String statusText, String button, String contactName, String phone, String content, String startAddress, String endAddress, String time, String remark, PriceInfo payInfo, CourierInfo courier, long confirmCountdown, long statusCountdown) {
		this.orderId = orderId;
		this.fromName = fromName;
		this.statusCode = statusCode;
		this.orderType = orderType;
		this.statusText = statusText;
		this.contactName = contactName;
		this.phone = phone;
		this.content = content;
		this.startAddress = startAddress;
		this.endAddress = endAddress;
		this.time = time;
		this.remark = remark;
		this.payInfo = payInfo;
		this.courier = courier;
		this.confirmCountdown = confirmCountdown;
		this.statusCountdown = statusCountdown;
	}

	/**
	 * The parameter order differs from the other forms: phone comes right after button with no
	 * contactName, and title comes last, after the countdowns. contactName, address, endAddress,
	 * goods and expressCompany stay null. Swapping two String arguments still compiles, so
	 * positions must match exactly.
	 */
	public OrderBean(String orderId, String fromName, String statusCode, int orderType, String statusText, String button, String phone, String content, String startAddress, String time, String remark, PriceInfo payInfo, CourierInfo courier, long confirmCountdown, long statusCountdown, String title) {
		this.orderId = orderId;
		this.fromName = fromName;
		this.statusCode = statusCode;
		this.orderType = orderType;
		this.statusText = statusText;
		this.phone = phone;
		this.content = content;
		this.startAddress = startAddress;
		this.time = time;
		this.remark = remark;
		this.payInfo = payInfo;
		this.courier = courier;
		this.confirmCountdown = confirmCountdown;
		this.statusCountdown = statusCountdown;
		this.title = title;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getFromName() {
		return fromName;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public int getOrderType() {
		return orderType;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getContactName() {
		return contactName;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this bean. It
	 * is null unless the goods constructor built the object.
	 */
	public List<OrderDetailItem> getGoods() {
		return goods;
	}

	public String getExpressCompany() {
		return expressCompany;
	}

	public String getRemark() {
		return remark;
	}

	public String getContent() {
		return content;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public String getTitle() {
		return title;
	}

	public PriceInfo getPayInfo() {
		return payInfo;
	}

	public CourierInfo getCourier() {
		return courier;
	}

	/**
	 * Both countdowns are returned exactly as passed in; this class neither converts units nor
	 * counts them down.
	 */
	public long getConfirmCountdown() {
		return confirmCountdown;
	}

	public long getStatusCountdown() {
		return statusCountdown;
	}

	/**
	 * Returns the raw string code, unlike ExpressOrder.getStatus, which returns a parsed int.
	 */
	public String getStatus() {
		return statusCode;
	}

	public String getOrderNo() {
		return orderId;
	}

	public int getType() {
		return orderType;
	}

	public PriceInfo getPriceInfo() {
		return payInfo;
	}
}
