/*
 * A day label with its address items, stored in inherited fields.
 */
package model;

import java.util.List;

public class AddressGroup extends OrderOptionGroup {

	public AddressGroup(String day, List<AddressItem> items) {
		this.day = day;
		this.items = items;
	}
}
