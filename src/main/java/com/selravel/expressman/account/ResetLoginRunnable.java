package com.selravel.expressman.account;

import com.easemob.chat.EMChatManager;

class ResetLoginRunnable implements Runnable {

	final ResetLoginCallback callback;

	ResetLoginRunnable(ResetLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		EMChatManager.getInstance().loadAllConversations();
		callback.handler.activity.submitInfo(callback.handler.activity.accessTokenResult.getUserId(), callback.handler.activity.accessTokenResult.getUserId(),
				callback.handler.activity.accessTokenResult.getToken(), callback.handler.activity.accessTokenResult.getRefreshToken(),
				callback.handler.activity.accessTokenResult.getOpenId(), callback.handler.activity.accessTokenResult.getTokenType());
		callback.handler.activity.finish();
	}
}
