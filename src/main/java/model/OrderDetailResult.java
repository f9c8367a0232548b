/*
 * Wraps one OrderBean with the result flags. The order-carrying constructor sets loggedIn true;
 * the other leaves order null and takes loggedIn from the caller.
 */
package model;

public class OrderDetailResult extends BalancePayOrder {
	private OrderBean order;

	public OrderDetailResult(boolean success, String message, OrderBean order) {
		this.success = success;
		this.message = message;
		this.order = order;
		this.loggedIn = true;
	}

	public OrderDetailResult(boolean success, String message, boolean loggedIn) {
		this.success = success;
		this.message = message;
		this.loggedIn = loggedIn;
	}

	public OrderBean getOrder() {
		return order;
	}
}
