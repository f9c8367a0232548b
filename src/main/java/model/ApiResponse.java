/*
 * General server reply that adds order id, points and check-in fields to the base status fields.
 * Constructors here set only status fields and the order id; points and check-in fields are filled
 * by subclasses or package code.
 */
package model;

public class ApiResponse extends BalancePayOrder {
	protected String orderId;
	protected String points;
	protected String addedPoints;
	protected String continuousDays;
	protected String nextPoints;
	protected String successMessage;
	protected boolean checkedIn;

	protected ApiResponse() {
	}

	/**
	 * The two-argument form assumes the user is signed in.
	 */
	public ApiResponse(String message, Boolean success) {
		this.message = message;
		this.success = success != null && success;
		this.loggedIn = true;
	}

	public ApiResponse(String message, Boolean success, Boolean loggedIn) {
		this.message = message;
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
	}

	public ApiResponse(String reason, String orderId, String message, Boolean success) {
		this.orderId = orderId;
		this.message = message;
		this.success = success != null && success;
		this.loggedIn = true;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPoints() {
		return points;
	}

	public String getAddedPoints() {
		return addedPoints;
	}

	public String getContinuousDays() {
		return continuousDays;
	}

	public String getNextPoints() {
		return nextPoints;
	}

	public String getSuccessMessage() {
		return successMessage;
	}

	public boolean isCheckedIn() {
		return checkedIn;
	}

	/**
	 * Second name for isCheckedIn.
	 */
	public boolean isSignedToday() {
		return checkedIn;
	}
}
