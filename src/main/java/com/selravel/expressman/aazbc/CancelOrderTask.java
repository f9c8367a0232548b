package com.selravel.expressman.aazbc;

import app.api.ApiClient2;
import app.express.ApiEndpoints;

/**
 * Asks the server to cancel the order and posts 1002 with the reply, or 1001 when the request fails.
 */
class CancelOrderTask implements Runnable {
	final CencelOrderActivity activity;
	private final int reason;

	CancelOrderTask(CencelOrderActivity activity, int reason) {
		this.activity = activity;
		this.reason = reason;
	}

	@Override
	public void run() {
		try {
			String url = ApiEndpoints.cancelOrderV2Url + "/access_token/" + activity.accessToken + "/order_id/"
					+ activity.orderId + "/reason_type/" + reason;
			activity.handler.sendMessage(activity.handler.obtainMessage(1002,
					new ApiClient2(activity).getStatus(url, activity)));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}
}
