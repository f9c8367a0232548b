/*
 * Worker job for the payment screen: doRequest(requestCode) runs off the main thread and posts its
 * own result messages to handler, while an exception posts 1001 instead.
 */
package com.selravel.expressman.aaxj;

class PayRequestTask implements Runnable {

	final GetTopayActivity activity;
	private final int requestCode;

	PayRequestTask(GetTopayActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		// doRequest posts its own messages; any failure posts 1001.
		try {
			activity.doRequest(requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}
}
