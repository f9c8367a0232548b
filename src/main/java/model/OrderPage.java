/*
 * Page result with two separate lists: ExpressOrder entries, read through getOrders and getList,
 * and OrderItemInfo entries, read through getItems. Each constructor fills at most one list and
 * leaves the other null. Unlike OrderListResult, lastPage is a Boolean wrapper. The first
 * constructor stores a null lastPage as null, and both error constructors leave it null.
 */
package model;

import ApiModels.OrderItemInfo;
import java.util.List;

public class OrderPage extends BalancePayOrder {
	private String total;
	private String totalPage;
	private List<ExpressOrder> orders;
	private List<OrderItemInfo> items;
	private Boolean lastPage;

	/**
	 * message is not assigned here, and lastPage is copied without a null check.
	 */
	public OrderPage(Boolean success, Boolean lastPage, String total, String totalPage, List<OrderItemInfo> items) {
		this.success = success != null && success;
		this.lastPage = lastPage;
		this.total = total;
		this.totalPage = totalPage;
		this.items = items;
		this.loggedIn = true;
	}

	public OrderPage(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public OrderPage(boolean success, String message, List<ExpressOrder> orders, String total, String totalPage, boolean lastPage) {
		this.success = success;
		this.message = message;
		this.orders = orders;
		this.total = total;
		this.totalPage = totalPage;
		this.lastPage = lastPage;
		this.loggedIn = true;
	}

	public OrderPage(boolean success, String message, boolean loggedIn) {
		this.success = success;
		this.message = message;
		this.loggedIn = loggedIn;
	}

	public String getTotal() {
		return total;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public List<ExpressOrder> getOrders() {
		return orders;
	}

	public List<OrderItemInfo> getItems() {
		return items;
	}

	/**
	 * Can return null; unboxing that result in a condition throws NullPointerException.
	 */
	public Boolean isLastPage() {
		return lastPage;
	}

	public List<ExpressOrder> getList() {
		return orders;
	}
}
