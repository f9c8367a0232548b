/*
 * Receives the result of the chat login that ResetPasswordHandler starts for code 1014, and moves
 * success onto the UI thread.
 */
package com.selravel.expressman.account;

import com.easemob.EMCallBack;

class ResetLoginCallback implements EMCallBack {

	final ResetPasswordHandler handler;

	ResetLoginCallback(ResetPasswordHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess() {
		handler.activity.runOnUiThread(new ResetLoginRunnable(this));
	}

	@Override
	public void onError(int code, String message) {
		// On failure the library's message is shown and the reset screen stays open.
		handler.activity.showToast(message);
	}

	@Override
	public void onProgress(int progress, String status) {
	}

}
