/*
 * Result carrying a list of HelpImage. Only the list constructor marks the user logged in; the
 * two-argument one leaves images null.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BalancePayOrder {
	private List<HelpImage> images;

	public MessageAdapter(boolean success, String message, ArrayList<HelpImage> images) {
		this.success = success;
		this.message = message;
		this.images = images;
		this.loggedIn = true;
	}

	public MessageAdapter(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public List<HelpImage> getImages() {
		return images;
	}
}
