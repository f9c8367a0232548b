/*
 * A read-only order detail: the constructor stores the order's addresses, times, contact, remark
 * and parcel list, and the getters return them unchanged.
 */
package ApiModels;

import java.util.List;

public class OrderItemInfo {
	private String orderId;
	private String orderType;
	private String address;
	private String toAddress;
	private String time;
	private String weight;
	private String requiredTime;
	private String phone;
	private String remark;
	private List<ExpressInfo> items;

	/**
	 * Fields are set in parameter order; items keeps the caller's list itself, so later changes to
	 * that list show through getItems.
	 */
	public OrderItemInfo(String orderId, String orderType, String address, String toAddress, String time, String weight, String requiredTime, String phone, String remark, long restTime, int requiredCourier, List<ExpressInfo> items) {
		this.orderId = orderId;
		this.orderType = orderType;
		this.address = address;
		this.toAddress = toAddress;
		this.time = time;
		this.weight = weight;
		this.requiredTime = requiredTime;
		this.phone = phone;
		this.remark = remark;
		this.items = items;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getAddress() {
		return address;
	}

	public String getToAddress() {
		return toAddress;
	}

	public String getTime() {
		return time;
	}

	public String getWeight() {
		return weight;
	}

	public String getRequiredTime() {
		return requiredTime;
	}

	public String getPhone() {
		return phone;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Returns the stored list itself, which is null if the constructor was given null.
	 */
	public List<ExpressInfo> getItems() {
		return items;
	}
}
