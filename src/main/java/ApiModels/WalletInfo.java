/*
 * Wallet reply on BalancePayOrder keeping the real name, message and success; the first
 * constructor assumes a signed-in user, the second takes the flag from the caller.
 */
package ApiModels;

import model.BalancePayOrder;

public class WalletInfo extends BalancePayOrder {
	private String realName;

	public WalletInfo(String message, String freezeMoney, String totalMoney, String alipayId, String realName, Boolean success, String maxMoney) {
		this.message = message;
		this.realName = realName;
		this.success = success != null && success;
		this.loggedIn = true;
	}

	public WalletInfo(String message, Boolean success, Boolean loggedIn) {
		this.message = message;
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
	}

	public String getRealName() {
		return realName;
	}
}
