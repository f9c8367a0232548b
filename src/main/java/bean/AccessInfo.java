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
}
