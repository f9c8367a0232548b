/*
 * Clears the stored user info by setting it to null; IMMainLoginCallback runs this task on the UI
 * thread.
 */
package com.selravel.expressman.order;

/**
 * 清除用户信息
 * 
 */
class IMMainLoginUiTask implements Runnable {
	final IMMainLoginCallback callback;
	
	IMMainLoginUiTask(IMMainLoginCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		app.express.AppSettings.setUserInfo((model.UserInfo) null);
	}
}
