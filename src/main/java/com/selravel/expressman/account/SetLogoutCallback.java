/*
 * Receives the result of the chat logout started by SetHandler. On success, the screen update is
 * posted to the UI thread through SetLogoutRunnable.
 */
package com.selravel.expressman.account;

import com.easemob.EMCallBack;

class SetLogoutCallback implements EMCallBack {

	final SetHandler handler;

	SetLogoutCallback(SetHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess() {
		handler.activity.runOnUiThread(new SetLogoutRunnable(this));
	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
