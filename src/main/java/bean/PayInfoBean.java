/*
 * Extends BalancePayOrder with the fields of an app payment request: app id, partner id, prepay
 * id, nonce, timestamp, package and sign. They are exposed as read-only strings.
 */
package bean;

import model.BalancePayOrder;

public class PayInfoBean extends BalancePayOrder {
	protected String outTradeNo;
	protected String appId;
	protected String nonceStr;
	protected String packageValue;
	protected String partnerId;
	protected String prepayId;
	protected String timeStamp;
	protected String sign;

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getAppId() {
		return appId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * True just when the inherited success flag is set; none of the payment fields are checked.
	 */
	public boolean isReady() {
		return success;
	}
}
