/*
 * A seller profile reply on BalancePayOrder: the first constructor stores the user's ids, phone,
 * invite code, working state and wallet switch and marks the user signed in; the second records a
 * failure with its sign-in flag.
 */
package ApiModels;

import model.BalancePayOrder;

public class SellerInfo extends BalancePayOrder {
	private String userId;
	private String phone;
	private String sid;
	private String inviteCode;
	private String working;
	private boolean walletOpen;

	public SellerInfo(Boolean success, String message, String solds, String userId, String phone, String sid, String inviteCode, String business, String working, Boolean walletOpen) {
		this.success = success != null && success;
		this.message = message;
		this.userId = userId;
		this.phone = phone;
		this.sid = sid;
		this.inviteCode = inviteCode;
		this.working = working;
		// A null walletOpen becomes false, so isWalletOpen never needs a null check.
		this.walletOpen = walletOpen != null && walletOpen;
		this.loggedIn = true;
	}

	public SellerInfo(Boolean success, Boolean loggedIn, String message) {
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
