/*
 * An id and name pair, both fixed when constructed.
 */
package model;

public class CourierItem {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public CourierItem(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
