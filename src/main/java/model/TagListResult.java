package model;

import java.util.ArrayList;
import java.util.List;

public class TagListResult extends BalancePayOrder {
	private List<TagInfo> tags;

	public TagListResult(boolean success, String message, ArrayList<TagInfo> tags) {
		this.success = success;
		this.message = message;
		this.tags = tags;
		this.loggedIn = true;
	}

	public TagListResult(boolean success, String message, boolean loggedIn) {
		this.success = success;
		this.message = message;
		this.loggedIn = loggedIn;
	}

	public List<TagInfo> getTags() {
		return tags;
	}
}
