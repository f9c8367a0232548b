/*
 * Sends the grab request for one order on its own thread and reports the outcome to the fragment's
 * grabHandler.
 */
package com.selravel.expressman.myfragment;

import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.SignUtil;

class OrderDetailThread extends Thread {
	private final Helpme_Get_BenFragment fragment;
	private final String orderId;

	 OrderDetailThread(Helpme_Get_BenFragment helpme_Get_BenFragment, String orderId) {
		this.fragment = helpme_Get_BenFragment;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		try {
			// The signature input joins a fixed prefix, the app and sign keys, the order id,
			// device id, timestamp and token in that order; a different order gives a different
			// signature.
			String sign = SignUtil.sign("RP"
					+ ApiEndpoints.appKey + ApiConfig.signKey
					+ orderId + fragment.deviceId + fragment.timestamp + fragment.accessToken);
			String url = ApiEndpoints.grabOrderV2Url
					+ "/access_token/" + fragment.accessToken
					+ "/timestamp/" + fragment.timestamp
					+ "/token/" + sign + "/order_id/" + orderId;

			// The result is stored before the message is sent, so grabHandler can read it when it
			// handles 1002.
			fragment.orderDetail = fragment.orderApi.getOrderResult(url,
					fragment.activity);

			fragment.grabHandler.sendMessage(fragment.grabHandler.obtainMessage(1002));
		} catch (Exception e) {
			// Any exception, whether from signing or from the request, sends 1001 instead.
			fragment.grabHandler.sendMessage(fragment.grabHandler.obtainMessage(1001));
			e.printStackTrace();
		}
	}
}
