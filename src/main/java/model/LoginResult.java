package model;

public class LoginResult extends BalancePayOrder {
	private String accessToken;
	private String phone;
	private String userId;
	private String name;
	private String isExpress;

	public LoginResult(String message, Boolean success) {
		this.message = message;
		this.success = success != null && success;
	}

	public LoginResult(String message, String accessToken, String phone, String userId, Boolean success, String name, String isExpress) {
		this.message = message;
		this.accessToken = accessToken;
		this.phone = phone;
		this.userId = userId;
		this.success = success != null && success;
		this.name = name;
		this.isExpress = isExpress;
		this.loggedIn = true;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getPhone() {
		return phone;
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getIsExpress() {
		return isExpress;
	}

	public String getToken() {
		return accessToken;
	}

	private String password;

	/** The session token the server gave this device at sign-in. */
	public String getDeviceToken() {
		return accessToken;
	}

	/** The user's key on the server, the uid. */
	public String getUserKey() {
		return userId;
	}

	/** The password the sign-in or sign-up request was sent with. */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
