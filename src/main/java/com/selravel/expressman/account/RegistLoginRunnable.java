/*
 * Finishes registration after chat login: loads all chat conversations, passes the account's
 * details to the activity's submitInfo, then closes the page.
 */
package com.selravel.expressman.account;

import com.easemob.chat.EMChatManager;

class RegistLoginRunnable implements Runnable {
	final RegistLoginCallback callback;
	
	RegistLoginRunnable(final RegistLoginCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		EMChatManager.getInstance().loadAllConversations();
		// Reads accessTokenResult, which the handler checked as non-null and successful before
		// logging in; the phone is passed as both of the first two arguments.
		this.callback.handler.activity
			.submitInfo(
                    this.callback.handler.activity.accessTokenResult
					.getPhone(),
                this.callback.handler.activity.accessTokenResult
					.getPhone(),
                this.callback.handler.activity.accessTokenResult
					.getAvatarUrl(),
                this.callback.handler.activity.accessTokenResult
					.getNickname(),
                this.callback.handler.activity.accessTokenResult
					.getRealName(), this.callback.handler.activity.accessTokenResult
					.getType());
		// 关闭本页
		this.callback.handler.activity.finish();
	}
}
