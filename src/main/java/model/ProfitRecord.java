/*
 * Holds one profit entry as strings: user id, type, profit amount and title. They are set in the
 * constructor and read back unchanged, and ReturnsResult carries a list of these.
 */
package model;

public class ProfitRecord {
	private String userId;
	private String type;
	private String profit;
	private String title;

	public ProfitRecord(String userId, String type, String profit, String title) {
		this.userId = userId;
		this.type = type;
		this.profit = profit;
		this.title = title;
	}

	public String getUserId() {
		return userId;
	}

	public String getType() {
		return type;
	}

	public String getProfit() {
		return profit;
	}

	public String getTitle() {
		return title;
	}
}
