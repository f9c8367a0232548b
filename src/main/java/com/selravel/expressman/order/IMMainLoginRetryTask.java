/*
 * Reacts to a connection error code: only -1014 marks the activity as in the background and logs
 * out of chat through ChatHelper. On success, IMMainLoginCallback then clears the stored user.
 */
package com.selravel.expressman.order;

import com.selravel.expressman.jpush.ChatHelper;

/**
 * 连接错误处理
 * 
 */
class IMMainLoginRetryTask implements Runnable {
	private final int code;
	final IMMainActivity.ConnectionListener owner;
	
	IMMainLoginRetryTask(IMMainActivity.ConnectionListener owner, int code) {
		this.owner = owner;
		this.code = code;
	}
	
	@Override
	public void run() {
		// 仅在错误码为 -1014 时注销
		if(code != -1023 && code == -1014) {
			owner.activity.inBackground = true;
			ChatHelper.getInstance().logout(true, new IMMainLoginCallback(this));
		}
	}
}
