/*
 * Holds a day and its pickup time entries. getTimes and getName return the same values as getItems
 * and getDay.
 */
package entity;

import java.util.List;
import model.AddressItem;

public class PickupTimeGroup {
	protected String day;
	protected List<AddressItem> items;

	public String getDay() {
		return day;
	}

	public List<AddressItem> getItems() {
		return items;
	}

	public List<AddressItem> getTimes() {
		return items;
	}

	public String getName() {
		return day;
	}
}
