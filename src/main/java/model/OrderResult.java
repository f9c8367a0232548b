/*
 * Holds the outcome of an order request: a success flag, a message and the login state, plus an
 * optional code, order id and need-to-pay flag. Each constructor sets a different subset of these,
 * and any field it skips stays null or false. Several getters return the same field under another
 * name.
 */
package model;

public class OrderResult {
	private boolean success;
	private String message;
	private String code;
	private boolean loggedIn;
	private String orderId;
	private boolean needPay;

	public OrderResult(boolean success, String message, boolean loggedIn) {
		this.success = success;
		this.message = message;
		this.loggedIn = loggedIn;
	}

	public OrderResult(boolean success, String message, boolean loggedIn, boolean needPay) {
		this.success = success;
		this.message = message;
		this.loggedIn = loggedIn;
		this.needPay = needPay;
	}

	public OrderResult(boolean success, String message, String code, boolean loggedIn) {
		this.success = success;
		this.message = message;
		this.code = code;
		this.loggedIn = loggedIn;
	}

	public OrderResult(boolean success, String message, String code, boolean loggedIn, String orderId) {
		this.success = success;
		this.message = message;
		this.code = code;
		this.loggedIn = loggedIn;
		this.orderId = orderId;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public String getCode() {
		return code;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getStatus() {
		return code;
	}

	public String getResultInfo() {
		return message;
	}

	public String getOrder() {
		return orderId;
	}

	/**
	 * Boxes the primitive loggedIn into a Boolean, so this getter and its two twins below never
	 * return null.
	 */
	public Boolean getLoginValid() {
		return loggedIn;
	}

	public Boolean getLoginState() {
		return loggedIn;
	}

	public Boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * True only when the four-argument constructor that takes a needPay flag was given true; the
	 * other three constructors leave it false.
	 */
	public boolean needPay() {
		return needPay;
	}
}
