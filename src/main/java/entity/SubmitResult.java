/*
 * The outcome of an order submit, kept in BalancePayOrder's fields plus a free flag, an order id
 * and a trade number.
 */
package entity;

import model.BalancePayOrder;

public class SubmitResult extends BalancePayOrder {
	private boolean free;
	private String orderId;
	private String outTradeNo;

	public SubmitResult(Boolean success, Boolean free, String message, String orderId, String outTradeNo) {
		// A null flag counts as false.
		this.success = success != null && success;
		this.free = free != null && free;
		this.message = message;
		this.orderId = orderId;
		this.outTradeNo = outTradeNo;
		// The full form sets loggedIn to true. The short form takes loggedIn from its argument and
		// leaves free false and the ids null.
		this.loggedIn = true;
	}

	public SubmitResult(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public boolean isFree() {
		return free;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}
}
