package com.selravel.expressman.aazbc;

import app.api.ApiClient2;
import app.express.ApiEndpoints;

/**
 * Loads the courier companies the tracking lookup knows; posts 0 with the reply, -1 on failure.
 */
class CompaniesLoadThread implements Runnable {
	final CheckWuliuActivity activity;

	CompaniesLoadThread(CheckWuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.handler.sendMessage(activity.handler.obtainMessage(0,
					new ApiClient2(activity).getExpressCompanies(ApiEndpoints.expressListUrl, activity, 1)));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(-1));
		}
	}
}
