/*
 * Builds a reply on BalancePayOrder's inherited success, message and loggedIn fields. The first
 * constructor marks the user logged in, and the second takes the login flag.
 */
package model;

import java.util.ArrayList;

public class TagListResult extends BalancePayOrder {

	public TagListResult(boolean success, String message, ArrayList<TagInfo> tags) {
		this.success = success;
		this.message = message;
		this.loggedIn = true;
	}

	public TagListResult(boolean success, String message, boolean loggedIn) {
		this.success = success;
		this.message = message;
		this.loggedIn = loggedIn;
	}
}
