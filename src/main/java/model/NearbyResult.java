/*
 * Result holding nearby LocationInfo entries. A null success Boolean is stored as false, and
 * loggedIn is not assigned here.
 */
package model;

import java.util.List;

public class NearbyResult extends BalancePayOrder {
	private List<LocationInfo> locations;

	public NearbyResult(Boolean success, List<LocationInfo> locations, String message) {
		this.success = success != null && success;
		this.locations = locations;
		this.message = message;
	}

	public List<LocationInfo> getLocations() {
		return locations;
	}
}
