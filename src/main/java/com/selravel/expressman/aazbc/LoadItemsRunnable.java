/*
 * Background task that builds the courier list URL from the signed-in user's school id and token,
 * then posts the result to the activity's handler.
 */
package com.selravel.expressman.aazbc;

import app.api.ApiClient2;
import app.express.ApiEndpoints;

/**
 * Loads the couriers serving the user's school; posts 0 with the reply, -1 on failure.
 */
class LoadItemsRunnable implements Runnable {
	final NewSendExpressActivity activity;

	LoadItemsRunnable(NewSendExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The token is stored on the activity as well as used in the URL.
			activity.accessToken = activity.session.getAccessToken(activity);
			// The school id and token form path segments. sid 7 and token T give baseUrl +
			// "/sid/7/access_token/T".
			String url = ApiEndpoints.baseUrl + "/sid/" + activity.session.getSid(activity) + "/access_token/"
					+ activity.accessToken;
			activity.handler.sendMessage(activity.handler.obtainMessage(0,
					new ApiClient2(activity).getExpressCompanies(url, activity, 0)));
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception ends in a -1 message, so the handler still hides the progress bar and
			// stops the refresh.
			activity.handler.sendMessage(activity.handler.obtainMessage(-1));
		}
	}
}
