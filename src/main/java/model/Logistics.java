/*
 * Immutable courier company entry holding a numeric id, a code and a name. OrderInfo holds a list
 * of these.
 */
package model;

public class Logistics {
	private int id;
	private String code;
	private String name;

	public Logistics(int id, String code, String name) {
		this.id = id;
		this.code = code;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
