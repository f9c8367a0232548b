/*
 * Runs one settings request for SetHandler. successWhat is posted after doRequest returns
 * normally, and any exception it throws posts failWhat instead.
 */
package com.selravel.expressman.account;

import android.os.Message;

class SetRequestRunnable implements Runnable {

	final SetActivity activity;

	private final int successWhat;
	private final int failWhat;

	SetRequestRunnable(SetActivity activity, int successWhat, int failWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failWhat = failWhat;
	}

	@Override
	public void run() {
		try {
			activity.doRequest(successWhat);
			// Both messages are built with obtainMessage, which reuses pooled Message objects.
			Message msg = activity.handler.obtainMessage(successWhat);
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(failWhat));
		}
	}
}
