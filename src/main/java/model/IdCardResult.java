/*
 * Identity-card check result. Both constructors store a null success Boolean as false. The first
 * marks the user logged in and carries the id number, real name and auth status. The second leaves
 * those null and takes loggedIn from the caller, also mapping null to false.
 */
package model;

public class IdCardResult extends BalancePayOrder {
	private String idNumber;
	private String realName;
	private String authStatus;

	public IdCardResult(Boolean success, String message, String idNumber, String realName, String authStatus) {
		this.success = success != null && success;
		this.message = message;
		this.idNumber = idNumber;
		this.realName = realName;
		this.authStatus = authStatus;
		this.loggedIn = true;
	}

	public IdCardResult(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getRealName() {
		return realName;
	}

	public String getAuthStatus() {
		return authStatus;
	}
}
