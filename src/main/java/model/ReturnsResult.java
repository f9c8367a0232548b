/*
 * Carries one page of profit records with the total amount, record count, page count and last-page
 * flag. It reuses the success, message and loggedIn fields it inherits from BalancePayOrder.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class ReturnsResult extends BalancePayOrder {
	private String amount;
	private String count;
	private String totalPage;
	private boolean lastPage;
	private List<ProfitRecord> list;

	public ReturnsResult(String amount, boolean success, String count, String totalPage, boolean lastPage, ArrayList<ProfitRecord> list) {
		this.amount = amount;
		this.success = success;
		this.count = count;
		this.totalPage = totalPage;
		this.lastPage = lastPage;
		this.list = list;
		// A data reply implies a signed-in user, so loggedIn is set true because this constructor
		// takes no login flag.
		this.loggedIn = true;
	}

	/**
	 * Builds an error reply: amount, count, totalPage and the list stay null, and lastPage stays
	 * false.
	 */
	public ReturnsResult(boolean success, String message, boolean loggedIn) {
		this.success = success;
		this.message = message;
		this.loggedIn = loggedIn;
	}

	public String getAmount() {
		return amount;
	}

	public String getCount() {
		return count;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public boolean isLastPage() {
		return lastPage;
	}

	public List<ProfitRecord> getList() {
		return list;
	}
}
