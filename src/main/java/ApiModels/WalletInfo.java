package ApiModels;

import model.BalancePayOrder;

public class WalletInfo extends BalancePayOrder {
	private String freezeMoney;
	private String totalMoney;
	private String alipayId;
	private String realName;
	private String maxMoney;

	public WalletInfo(String message, String freezeMoney, String totalMoney, String alipayId, String realName, Boolean success, String maxMoney) {
		this.message = message;
		this.freezeMoney = freezeMoney;
		this.totalMoney = totalMoney;
		this.alipayId = alipayId;
		this.realName = realName;
		this.success = success != null && success;
		this.maxMoney = maxMoney;
		this.loggedIn = true;
	}

	public WalletInfo(String message, Boolean success, Boolean loggedIn) {
		this.message = message;
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
	}

	public String getFreezeMoney() {
		return freezeMoney;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public String getAlipayId() {
		return alipayId;
	}

	public String getRealName() {
		return realName;
	}

	public String getMaxMoney() {
		return maxMoney;
	}
}
