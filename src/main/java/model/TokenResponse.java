/*
 * Builds a reply by setting BalancePayOrder's inherited success, login and message fields.
 */
package model;

public class TokenResponse extends BalancePayOrder {

	public TokenResponse(boolean success, boolean loggedIn, String message) {
		this.success = success;
		this.loggedIn = loggedIn;
		this.message = message;
	}
}
