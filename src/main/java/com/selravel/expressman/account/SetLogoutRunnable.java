/*
 * Runs on the UI thread after chat logout succeeds.
 */
package com.selravel.expressman.account;

import android.view.View;
import model.UserInfo;
class SetLogoutRunnable implements Runnable {

	final SetLogoutCallback callback;

	SetLogoutRunnable(SetLogoutCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Stored user info is cleared first; the cast makes the null argument match the UserInfo
		// parameter.
		app.express.AppSettings.setUserInfo((UserInfo) null);
		callback.handler.activity.quitLayout.setVisibility(View.GONE);
		callback.handler.activity.showToast("退出成功！");
		callback.handler.activity.finish();
	}
}
