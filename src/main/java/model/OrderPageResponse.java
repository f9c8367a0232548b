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
}
