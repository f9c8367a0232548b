package com.selravel.expressman.aazbc;

import app.api.ApiClient2;
import app.express.ApiEndpoints;

/**
 * Sends the two ratings of the order and posts 1002 with the reply, or 1001 when the request fails.
 */
class PingjiaTask implements Runnable {
	final PingjiaActivity activity;

	PingjiaTask(PingjiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String url = ApiEndpoints.commOrderUrl + "/access_token/" + activity.accessToken + "/order_id/"
					+ activity.orderId + "/score/" + activity.score + "/score2/" + activity.score2;
			activity.handler.sendMessage(activity.handler.obtainMessage(1002,
					new ApiClient2(activity).getStatus(url, activity)));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}
}
