/*
 * One immutable row of the account book: title, amount, date and order id, all as text.
 * Serializable, so rows can be put in a Bundle or Intent extra.
 */
package model;

import java.io.Serializable;

public class AccountBookItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String amount;
	private String date;
	private String orderId;

	public AccountBookItem(String title, String amount, String date, String orderId) {
		this.title = title;
		this.amount = amount;
		this.date = date;
		this.orderId = orderId;
	}

	public String getTitle() {
		return title;
	}

	public String getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}

	public String getOrderId() {
		return orderId;
	}
}
