/*
 * Serializable record of one delivery order. It holds the order number, courier order id, pick-up
 * and delivery addresses, two times, phone, service type, weight, words and an int status. Status
 * is the only field that can change after construction.
 */
package model;

import java.io.Serializable;

public class OrderItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderNo;
	private String courierOrderId;
	private String pickAddress;
	private String deliverAddress;
	private String time;
	private String orderTime;
	private String phone;
	private String serviceType;
	private String weight;
	private String words;
	private int status;

	public String getOrderNo() {
		return orderNo;
	}

	public String getCourierOrderId() {
		return courierOrderId;
	}

	public String getPickAddress() {
		return pickAddress;
	}

	public String getDeliverAddress() {
		return deliverAddress;
	}

	public String getTime() {
		return time;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getPhone() {
		return phone;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getWeight() {
		return weight;
	}

	public String getWords() {
		return words;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Parses the text, so "2" stores 2. A non-numeric or null string throws NumberFormatException
	 * and leaves the old status in place, unlike ExpressOrder's parsing, which falls back to 0.
	 */
	public void setStatus(String status) {
		this.status = Integer.parseInt(status);
	}

	public OrderItem(String orderNo, String courierOrderId, String pickAddress, String deliverAddress, String time,
			String orderTime, String phone, String serviceType, String weight, String words, int status) {
		this.orderNo = orderNo;
		this.courierOrderId = courierOrderId;
		this.pickAddress = pickAddress;
		this.deliverAddress = deliverAddress;
		this.time = time;
		this.orderTime = orderTime;
		this.phone = phone;
		this.serviceType = serviceType;
		this.weight = weight;
		this.words = words;
		this.status = status;
	}
}
