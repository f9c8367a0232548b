/*
 * Drives the login sequence one message at a time. Each success code starts the next task through
 * activity.startTask, and 1001 is the shared failure code, which shows a poor-network toast. Each
 * step reads what the previous task left on the activity (timestamp, loginResult, registerResult).
 * After login it stores the credentials in the session, and on the last step it saves the user
 * info, starts the chat login and closes the screen.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * Login chain: 1008 timestamp, 1002 login, 1011 device token, 1012 profile, then chat login.
 */
class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The spinner is hidden for every message, so it stops whether a step succeeded or failed.
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1001:
			activity.showNetworkPoorToast();
			break;
		case 1008:
			// A null timestamp means the previous step produced nothing, so the chain stops here.
			if (activity.timestamp == null) {
				activity.showNetworkErrorToast();
			} else {
				activity.startTask(1002, 1001);
			}
			break;
		case 1002:
			if (activity.loginResult == null) {
				activity.showNetworkErrorToast();
			} else if (activity.loginResult.isSuccess()) {
				// The session values are saved before 1011 starts, so they are in place when the
				// next task runs.
				activity.session.saveAccessToken(activity.loginResult.getDeviceToken(), activity);
				activity.session.saveUserId(activity.loginResult.getUserKey(), activity);
				activity.session.saveLoginPhone(activity.loginResult.getPhone(), activity);
				activity.session.saveUserPhone(activity.loginResult.getPhone(), activity);
				activity.session.savePassword(activity.loginResult.getPassword(), activity);
				activity.startTask(1011, 1001);
			} else {
				activity.showToast(activity.loginResult.getMessage());
			}
			break;
		case 1011:
			// The result of step 1011 is not checked, and the chain moves on to 1012 either way.
			activity.startTask(1012, 1001);
			break;
		case 1012:
			if (activity.registerResult != null && activity.registerResult.isSuccess()) {
				app.express.AppSettings.setUserInfo(activity.registerResult);
				// The chat login runs asynchronously. The toast and finish below do not wait for
				// its callbacks, and onError and onProgress do nothing.
				EMChatManager.getInstance().login(activity.registerResult.getChatUsername(),
						activity.registerResult.getChatPassword(), new EMCallBack() {
							@Override
							public void onSuccess() {
								EMChatManager.getInstance().loadAllConversations();
							}

							@Override
							public void onError(int code, String message) {
							}

							@Override
							public void onProgress(int progress, String status) {
							}
						});
				activity.showToast("登录成功！");
				activity.finish();
			} else {
				activity.showNetworkErrorToast();
			}
			break;
		default:
			break;
		}
	}
}
