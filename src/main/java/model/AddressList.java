/*
 * Address-list reply built on the shared message, success and login fields.
 */
package model;

import java.util.List;

public class AddressList extends BalancePayOrder {
	private List<AddressItem> addresses;

	/**
	 * A reply that carries addresses is taken as signed in.
	 */
	public AddressList(String message, Boolean success, List<AddressItem> addresses) {
		this.message = message;
		this.success = success != null && success;
		this.addresses = addresses;
		this.loggedIn = true;
	}

	/**
	 * Error form with an explicit login state; addresses stay null.
	 */
	public AddressList(String message, Boolean success, Boolean loggedIn) {
		this.message = message;
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
	}

	public List<AddressItem> getAddresses() {
		return addresses;
	}
}
