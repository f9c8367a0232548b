/*
 * Runs one reset-screen request and reports back to ResetPasswordHandler. After doRequest returns
 * normally, successWhat is posted; any exception posts failWhat instead.
 */
package com.selravel.expressman.account;

import android.os.Message;

class ResetRequestRunnable implements Runnable {
	
	final ResetPasswordActivity activity;
	
	private final int successWhat;
	private final int failWhat;
	
	ResetRequestRunnable(ResetPasswordActivity activity, int successWhat, int failWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failWhat = failWhat;
	}

	@Override
	public void run() {
		try {
			// The success code also tells doRequest which call to make, so the handler receives
			// that same code.
			activity.doRequest(successWhat);
			Message msg = activity.handler.obtainMessage(successWhat);
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(failWhat));
		}
	}
}
