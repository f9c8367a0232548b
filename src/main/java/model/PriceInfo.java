/*
 * Carries one price breakdown as display strings: base price, added price, discount, total,
 * payment way and balance. The constructor stores them as given, with no parsing or arithmetic,
 * and getAmount returns the same total as getTotal.
 */
package model;

import java.io.Serializable;

public class PriceInfo implements Serializable {
	/**
	 * A fixed id lets a serialized instance read back after compatible field changes instead of
	 * failing on a recomputed id.
	 */
	private static final long serialVersionUID = 1L;
	private String basePrice;
	private String addPrice;
	private String discount;
	private String total;
	private String payWay;
	private String balance;

	public PriceInfo(String basePrice, String addPrice, String discount, String total, String payWay, String balance) {
		this.basePrice = basePrice;
		this.addPrice = addPrice;
		this.discount = discount;
		this.total = total;
		this.payWay = payWay;
		this.balance = balance;
	}

	public String getBasePrice() {
		return basePrice;
	}

	public String getAddPrice() {
		return addPrice;
	}

	public String getDiscount() {
		return discount;
	}

	public String getTotal() {
		return total;
	}

	public String getPayWay() {
		return payWay;
	}

	public String getBalance() {
		return balance;
	}

	public String getAmount() {
		return total;
	}
}
