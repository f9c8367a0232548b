/*
 * Holds a tag's id and name, set in the constructor and read back.
 */
package model;

public class TagInfo {
	private String id;
	private String name;

	public TagInfo(String id, String name, int chosen) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
