/*
 * Posts the given params to an order endpoint on a worker thread and leaves the response in
 * activity.assessResult. It then messages activity.handler with 1002, or with 1001 if any step
 * throws.
 */
package com.selravel.expressman.order;

import app.api.ApiClient2;
import app.express.ApiEndpoints;

import java.util.List;

class AssessLoadTask implements Runnable {
	private final List params;
	final AssessActivity activity;

	AssessLoadTask(AssessActivity activity, List params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			activity.httpHelper = new ApiClient2(activity);
			// The request URL is kept in activity.comment: the endpoint, then "/access_token/",
			// then the current token.
			activity.comment = new StringBuilder(String.valueOf(ApiEndpoints.commOrderUrl))
					.append("/access_token/").append(activity.userSession.getAccessToken(activity)).toString();
			activity.assessResult = activity.httpHelper.postStatus(activity.comment,
					params, activity);
			activity.handler.sendMessage(activity.handler.obtainMessage(1002));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}
}
