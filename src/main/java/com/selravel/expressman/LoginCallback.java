/*
 * Chat-login callback whose success posts a conversation-loading task to the tab activity's UI
 * thread; progress and error reports are ignored.
 */
package com.selravel.expressman;

import com.easemob.EMCallBack;

class LoginCallback implements EMCallBack {

	final TabbarHandler handler;

	LoginCallback(TabbarHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess() {
		handler.activity.runOnUiThread(new LoadConversationsTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String message) {
	}
}
