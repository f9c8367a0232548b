/*
 * Holds a phone number and a score as strings, set only by the constructor.
 */
package bean;

public class AccessInfo {
	private String phone;
	private String score;

	public String getPhone() {
		return phone;
	}

	public String getScore() {
		return score;
	}

	public AccessInfo(String phone, String score) {
		this.phone = phone;
		this.score = score;
	}
}
