/*
 * OrderInfo variant for the order form, carrying a default address, AddressGroup options and the
 * logistics list. The second constructor leaves all three null. getAddressOptions is one more name
 * for timeGroups.
 */
package model;

import java.util.List;

public class Order extends OrderInfo {

	public Order(boolean success, Boolean loggedIn, String message, DefaultAddress defaultAddress, List<AddressGroup> timeGroups, List<Logistics> logistics) {
		this.success = success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
		this.defaultAddress = defaultAddress;
		this.timeGroups = timeGroups;
		this.logistics = logistics;
	}

	public Order(boolean success, boolean loggedIn, String message) {
		this.success = success;
		this.loggedIn = loggedIn;
		this.message = message;
	}

	public List<AddressGroup> getAddressOptions() {
		return timeGroups;
	}
}
