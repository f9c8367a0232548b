/*
 * Handles the results of settings-screen requests on the handler's thread. Only the 1001 failure
 * and the 1011 logout code do anything beyond hiding the progress bar.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.jpush.ChatHelper;

class SetHandler extends Handler {

	final SetActivity activity;
	
	SetHandler(SetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		// request failed
		case 1001:
			activity.showNetworkPoorToast();
			break;
		// logout
		case 1011: {
			// When no user is logged in, 1011 does nothing beyond hiding the progress bar.
			if (activity.userHelper.isLoggedIn(activity)) {
				ChatHelper.getInstance().logout(true, new SetLogoutCallback(this));
			}
			
			break;
		}
		default:
			break;
		}
	}
}
