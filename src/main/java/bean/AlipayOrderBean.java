/*
 * Extends BalancePayOrder with Alipay order fields, which are read-only strings here.
 */
package bean;

import model.BalancePayOrder;

public class AlipayOrderBean extends BalancePayOrder {
	protected String totalFee;
	protected String partner;
	protected String sellerId;
	protected String outTradeNo;
	protected String subject;
	protected String notifyUrl;

	public String getTotalFee() {
		return totalFee;
	}

	public String getPartner() {
		return partner;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getSubject() {
		return subject;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	/**
	 * Reports only the inherited success flag and checks none of the fields.
	 */
	public boolean isReady() {
		return success;
	}
}
