/*
 * Payment order reply whose order fields live in AlipayOrderBean.
 */
package model;

import bean.AlipayOrderBean;

public class AlipayOrder extends AlipayOrderBean {

	/**
	 * Full order: a null success becomes false and the user counts as signed in.
	 */
	public AlipayOrder(Boolean success, String message, String totalFee, String partner, String sellerId, String outTradeNo, String subject, String notifyUrl) {
		this.success = success != null && success;
		this.message = message;
		this.totalFee = totalFee;
		this.partner = partner;
		this.sellerId = sellerId;
		this.outTradeNo = outTradeNo;
		this.subject = subject;
		this.notifyUrl = notifyUrl;
		this.loggedIn = true;
	}

	/**
	 * Failure form: only status, login state and message are set; order fields keep their
	 * defaults.
	 */
	public AlipayOrder(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}
}
