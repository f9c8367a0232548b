/*
 * Last step of the password reset chain; it runs on the UI thread after chat login succeeds.
 */
package com.selravel.expressman.account;

import com.easemob.chat.EMChatManager;

class ResetLoginRunnable implements Runnable {

	final ResetLoginCallback callback;

	ResetLoginRunnable(ResetLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Conversations are loaded through the chat session that was just opened, before the
		// screen closes.
		EMChatManager.getInstance().loadAllConversations();
		// Every profile value comes from accessTokenResult, which code 1014 checked to be non-null
		// and successful before login began.
		callback.handler.activity.submitInfo(callback.handler.activity.accessTokenResult.getUserId(), callback.handler.activity.accessTokenResult.getUserId(),
				callback.handler.activity.accessTokenResult.getAvatarUrl(), callback.handler.activity.accessTokenResult.getNickname(),
				callback.handler.activity.accessTokenResult.getRealName(), callback.handler.activity.accessTokenResult.getType());
		// Finishing here ends the reset flow, since every value it needed was read above.
		callback.handler.activity.finish();
	}
}
