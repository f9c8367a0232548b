package com.selravel.expressman.aaxj;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Results for the profile screen: 1002 the account check, 1011 signing out, 1001 a failed
 * request.
 */
class MeHandler extends Handler {

	final MeActivity activity;

	MeHandler(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1001:
			activity.showNetworkPoorToast();
			break;
		case 1002:
			if (activity.tokenResponse == null) {
				activity.showNetworkErrorToast();
			} else if (!activity.tokenResponse.isSuccess()) {
				activity.showToast(activity.tokenResponse.getMessage());
			}
			break;
		case 1011:
			// Signed out on the server: forget the session and show the guest view.
			activity.sessionStore.clear(activity);
			activity.showToast("退出成功！");
			activity.refreshUserInfo();
			break;
		}
	}
}
