/*
 * Worker job for the courier order screen. requestData(responseCode) runs off the main thread and
 * fills the activity's result fields. The same code is then posted as the message, so the handler
 * reads those fields only afterwards; any exception posts failureCode instead.
 */
package com.selravel.expressman.aaxj;

import android.os.Handler;

class FetchOrdersTask implements Runnable {

	final CourierCurrentOrderActivity activity;
	/**
	 * Request code, also used as the success message's what.
	 */
	private final int responseCode;
	private final int failureCode;

	FetchOrdersTask(CourierCurrentOrderActivity activity, int responseCode, int failureCode) {
		this.activity = activity;
		this.responseCode = responseCode;
		this.failureCode = failureCode;
	}

	@Override
	public void run() {
		// The stop-taking-orders result (1011) goes to ResultHandler, the list pages to RefreshHandler.
		Handler handler = responseCode == 1011 ? activity.resultHandler : activity.refreshHandler;
		try {
			activity.requestData(responseCode);
			handler.sendMessage(handler.obtainMessage(responseCode));
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(failureCode));
		}
	}
}
