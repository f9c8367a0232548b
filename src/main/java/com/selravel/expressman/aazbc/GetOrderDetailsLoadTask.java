/*
 * Background task started by GetOrderDetailsActivity.onCreate that builds the order info URL and
 * posts the result to the activity's handler.
 */
package com.selravel.expressman.aazbc;

import app.api.ApiClient2;
import app.express.ApiEndpoints;

/**
 * Loads the order by its id; posts 1002 with the reply, 1001 on failure.
 */
class GetOrderDetailsLoadTask implements Runnable {
	final GetOrderDetailsActivity activity;

	GetOrderDetailsLoadTask(GetOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The token is fetched on this thread and kept on the activity before the URL is
			// built.
			activity.accessToken = activity.session.getAccessToken(activity);
			// The URL is built from path segments. Token T and order 42 give orderInfoUrl +
			// "/access_token/T/order_id/42".
			String url = ApiEndpoints.orderInfoUrl + "/access_token/" + activity.accessToken + "/order_id/"
					+ activity.orderId;
			activity.handler.sendMessage(activity.handler.obtainMessage(1002,
					new ApiClient2(activity).getOrderDetail(url, activity)));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}
}
