/*
 * Result of a cancel request: success flag and message, with login state.
 */
package model;

public class CancelResult extends BalancePayOrder {

	/**
	 * The short form counts the user as signed in.
	 */
	public CancelResult(boolean success, String message) {
		this.success = success;
		this.message = message;
		this.loggedIn = true;
	}

	public CancelResult(boolean success, String message, boolean loggedIn) {
		this.success = success;
		this.message = message;
		this.loggedIn = loggedIn;
	}

	public String getResultMessage() {
		return message;
	}

	/**
	 * Boxes the primitive login flag, so it is never null.
	 */
	public Boolean getLoginState() {
		return loggedIn;
	}
}
