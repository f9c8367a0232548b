package model;

public class TagInfo {
	private String id;
	private String name;
	private int chosen;

	public TagInfo(String id, String name, int chosen) {
		this.id = id;
		this.name = name;
		this.chosen = chosen;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getChosen() {
		return chosen;
	}
}
