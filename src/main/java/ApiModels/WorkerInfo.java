/*
 * Courier profile reply on BalancePayOrder, holding the user's ids, phone, real name, invite code,
 * working state and wallet switch behind getters. The first constructor marks the user signed in;
 * the second records a failed reply with the caller's sign-in flag, leaving every profile field
 * null or false.
 */
package ApiModels;

import model.BalancePayOrder;

public class WorkerInfo extends BalancePayOrder {
	private String userId;
	private String phone;
	private String sid;
	private String realName;
	private String inviteCode;
	private String working;
	private boolean walletOpen;

	public WorkerInfo(Boolean success, String message, String dayOrderCount, String monthOrderCount, String totalOrderCount, String userId, String phone, String sid, String realName, String inviteCode, String working, Boolean walletOpen) {
		this.success = success != null && success;
		this.message = message;
		this.userId = userId;
		this.phone = phone;
		this.sid = sid;
		this.realName = realName;
		this.inviteCode = inviteCode;
		this.working = working;
		// A missing walletOpen value is taken as false.
		this.walletOpen = walletOpen != null && walletOpen;
		this.loggedIn = true;
	}

	public WorkerInfo(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public String getUserId() {
		return userId;
	}

	public String getPhone() {
		return phone;
	}

	public String getSid() {
		return sid;
	}

	public String getRealName() {
		return realName;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getWorking() {
		return working;
	}

	public boolean isWalletOpen() {
		return walletOpen;
	}
}
