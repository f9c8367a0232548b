/*
 * A paged account-book reply built on AccountBean, with one constructor for a failed or signed-out
 * reply, one for a page of entries, and setters that store wallet details under the inherited
 * field names.
 */
package ApiModels;

import java.util.List;
import model.AccountBean;
import model.AccountBookItem;

public class AccountBook extends AccountBean {

	public AccountBook(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	/**
	 * A page of entries can only come for a signed-in user, so this form sets loggedIn to true
	 * itself.
	 */
	public AccountBook(Boolean success, Boolean lastPage, String message, String total, String totalPage, List<AccountBookItem> items) {
		this.success = success != null && success;
		this.lastPage = lastPage != null && lastPage;
		this.message = message;
		this.total = total;
		this.totalPage = totalPage;
		this.items = items;
		this.loggedIn = true;
	}

	public void setWallet(String wallet) {
		this.balance = wallet;
	}

	public void setAlipayId(String alipayId) {
		this.alipayAccount = alipayId;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setMaxMoney(String maxMoney) {
		this.maxCashout = maxMoney;
	}
}
