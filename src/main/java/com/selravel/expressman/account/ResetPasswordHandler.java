/*
 * Drives the password reset screen as a chain of background requests. Each handled code checks the
 * result field its request filled in, then either shows an error or starts the next request
 * through requestData. Submitting runs 1008, then 1002 for the reset, then 1011, then 1014, which
 * ends in chat login via ResetLoginCallback. Sending a code runs 1009 and then 1007. canSubmit is
 * set back to true by 1001, 1008 and 1002, so a failure re-enables submitting.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.easemob.chat.EMChatManager;

class ResetPasswordHandler extends Handler {

	final ResetPasswordActivity activity;
	
	ResetPasswordHandler(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The progress bar is hidden for every code, including unknown ones.
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		// request failed
		case 1001: 
			activity.showNetworkPoorToast();
			activity.canSubmit = true;
			break;
		case 1007: {
			if (activity.sendCodeResult == null) {
				activity.showNetworkErrorToast();
			} else {
				activity.showToast(activity.sendCodeResult.getMessage());
			}
			break;
		}
		case 1009:
			if (activity.timestamp == null) {
				activity.showNetworkErrorToast();
			} else {
				activity.requestData(1007, 1001);
			}
			break;
		case 1002: {
			activity.canSubmit = true;
			if (activity.resetResult == null) {
				activity.showNetworkErrorToast();
			} else {
				activity.showToast(activity.resetResult.getMessage());
				// Only a successful reset stores the account and continues the chain; a failed one
				// just shows its message.
				if (activity.resetResult.isSuccess()) {
					activity.userHelper.saveUserId(activity.resetResult.getUserId(), activity);
					activity.userHelper.savePhone(activity.resetResult.getPhone(), activity);
					activity.userHelper.saveAccessToken(activity.resetResult.getToken(), activity);
					activity.userHelper.saveRefreshToken(activity.resetResult.getToken(), activity);
					activity.userHelper.saveName(activity.resetResult.getName(), activity);
					activity.requestData(1011, 1001);
				}
			}
			break;
		}
		case 1008:
			activity.canSubmit = true;
			if (activity.timestamp == null) {
				activity.showNetworkErrorToast();
			} else {
				activity.requestData(1002, 1001);
			}
			break;
			
		case 1014: {
			if (activity.accessTokenResult != null && activity.accessTokenResult.isSuccess()) {
				// User info is stored before login starts, so it stays set even if chat login then
				// fails.
				app.express.AppSettings.setUserInfo(activity.accessTokenResult);
				EMChatManager.getInstance().login(activity.accessTokenResult.getChatUsername(), activity.accessTokenResult.getChatPassword(), new ResetLoginCallback(this));
			} else {
				activity.showNetworkErrorToast();
				activity.finish();
			}
			break;
		}

		case 1011: 
			if (activity.deviceResult == null) {
				activity.showNetworkErrorToast();
			} else if (activity.deviceResult.isSuccess()) {
				activity.requestData(1014, 1001);
			} else {
				activity.showToast(activity.deviceResult.getMessage());
			}
			break;

			case 1013:

		if (activity.tokenResult == null) {
			activity.showNetworkErrorToast();
		} else {
			activity.showToast(activity.tokenResult.getMessage());
		}
		activity.finish();
		break;
		default:
			break;
		}
	}
}
