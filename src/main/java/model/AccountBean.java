/*
 * Reply model for account, cash-out book and check-in requests: it adds wallet balance, payout
 * account, cash-out limits and paged book items to the fields of ApiResponse. Each constructor
 * fills only its own reply's fields and leaves the rest null or false; null Booleans become false.
 */
package model;

import java.util.List;

public class AccountBean extends ApiResponse {
	protected String balance;
	protected String alipayAccount;
	protected String realName;
	protected String maxCashout;
	protected String minCashout = "0"; // the book reply names no minimum
	protected String total;
	protected String totalPage;
	protected List<AccountBookItem> items;
	/**
	 * Stays false unless a subclass or code in this package sets it, since no constructor here
	 * does.
	 */
	protected boolean lastPage;

	/**
	 * Lets subclasses build an instance without setting any status fields.
	 */
	protected AccountBean() {
	}

	public AccountBean(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	/**
	 * Check-in reply carrying the success message; continuousDays and nextPoints stay null.
	 */
	public AccountBean(Boolean success, Boolean checkedIn, Boolean loggedIn, String addedPoints, String message, String points, String successMessage) {
		this.success = success != null && success;
		this.checkedIn = checkedIn != null && checkedIn;
		this.loggedIn = loggedIn != null && loggedIn;
		this.addedPoints = addedPoints;
		this.message = message;
		this.points = points;
		this.successMessage = successMessage;
	}

	/**
	 * Check-in reply carrying the streak and next points; successMessage stays null.
	 */
	public AccountBean(Boolean success, Boolean checkedIn, Boolean loggedIn, String continuousDays, String nextPoints, String addedPoints, String message, String points) {
		this.success = success != null && success;
		this.checkedIn = checkedIn != null && checkedIn;
		this.loggedIn = loggedIn != null && loggedIn;
		this.continuousDays = continuousDays;
		this.nextPoints = nextPoints;
		this.addedPoints = addedPoints;
		this.message = message;
		this.points = points;
	}

	public String getBalance() {
		return balance;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public String getRealName() {
		return realName;
	}

	public String getMaxCashout() {
		return maxCashout;
	}

	public String getMinCashout() {
		return minCashout;
	}

	public String getTotal() {
		return total;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public List<AccountBookItem> getItems() {
		return items;
	}

	public boolean isLastPage() {
		return lastPage;
	}
}
