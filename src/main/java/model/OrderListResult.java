/*
 * One page of OrderInfo entries, with total and totalPage as strings and a lastPage flag. The page
 * constructor sets loggedIn true and maps a null lastPage to false. The error constructor leaves
 * items null and lastPage false.
 */
package model;

import java.util.List;

public class OrderListResult extends BalancePayOrder {
	private String total;
	private String totalPage;
	private List<OrderInfo> items;
	private boolean lastPage;

	public OrderListResult(Boolean success, Boolean lastPage, String message, String total, String totalPage, List<OrderInfo> items) {
		this.success = success != null && success;
		this.lastPage = lastPage != null && lastPage;
		this.message = message;
		this.total = total;
		this.totalPage = totalPage;
		this.items = items;
		this.loggedIn = true;
	}

	public OrderListResult(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public String getTotal() {
		return total;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public List<OrderInfo> getItems() {
		return items;
	}

	public boolean isLastPage() {
		return lastPage;
	}
}
