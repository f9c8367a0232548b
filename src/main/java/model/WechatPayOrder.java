/*
 * Carries a prepared payment order for the app: trade number, app id, nonce, package, partner and
 * prepay ids, timestamp and sign, stored in PayInfoBean's fields. The short constructor builds a
 * failure or logged-out reply, and null Booleans count as false.
 */
package model;

import bean.PayInfoBean;

public class WechatPayOrder extends PayInfoBean {

	public WechatPayOrder(Boolean success, String message, String outTradeNo, String appId, String nonceStr, String packageValue, String partnerId, String prepayId, String timeStamp, String sign) {
		this.success = success != null && success;
		this.message = message;
		this.outTradeNo = outTradeNo;
		this.appId = appId;
		this.nonceStr = nonceStr;
		this.packageValue = packageValue;
		this.partnerId = partnerId;
		this.prepayId = prepayId;
		this.timeStamp = timeStamp;
		this.sign = sign;
		// A prepared order implies a signed-in user, so loggedIn is set true.
		this.loggedIn = true;
	}

	public WechatPayOrder(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}
}
