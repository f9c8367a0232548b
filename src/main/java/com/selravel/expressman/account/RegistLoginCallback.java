/*
 * Receives the chat login result for registration: success hands off to RegistLoginRunnable on the
 * UI thread, an error shows the message, and progress updates are ignored.
 */
package com.selravel.expressman.account;

import com.easemob.EMCallBack;

class RegistLoginCallback implements EMCallBack {
	final RegistHandler handler;
	
	RegistLoginCallback(final RegistHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onSuccess() {
		this.handler.activity.runOnUiThread(new RegistLoginRunnable(this));
	}
	
	@Override
	public void onError(final int code, final String message) {
		// An error leaves the registration page open; no retry is started here.
		this.handler.activity.showToast(message);
	}
	
	@Override
	public void onProgress(final int progress, final String status) {
	}
}
