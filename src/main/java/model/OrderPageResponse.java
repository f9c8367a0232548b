/*
 * Page of OrderItem records with a lastPage flag. Its single constructor takes loggedIn from the
 * caller instead of setting it true, as most other result types here do.
 */
package model;

import java.util.List;

public class OrderPageResponse extends BalancePayOrder {
	private List<OrderItem> orders;
	private boolean lastPage;

	public List<OrderItem> getOrders() {
		return orders;
	}

	public boolean isLastPage() {
		return lastPage;
	}

	public OrderPageResponse(boolean success, boolean loggedIn, String message, List<OrderItem> orders, boolean lastPage) {
		this.success = success;
		this.loggedIn = loggedIn;
		this.message = message;
		this.orders = orders;
		this.lastPage = lastPage;
	}
}
