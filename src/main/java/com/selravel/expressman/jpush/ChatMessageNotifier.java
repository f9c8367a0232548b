package com.selravel.expressman.jpush;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;

import chatkit.ChatNotifier;

/**
 * Turns incoming chat messages into notifications, telling the base notifier whether the app is in
 * the foreground.
 */
class ChatMessageNotifier extends ChatNotifier {

	final ChatHelper helper;

	ChatMessageNotifier(ChatHelper chatHelper) {
		this.helper = chatHelper;
	}

	@Override
	public synchronized void onNewMessage(EMMessage message) {
		if (EMChatManager.getInstance().isSlientMessage(message)) {
			return;
		}

		// The boolean passed on is false only when the app is in the background.
		if (!EasyUtils.isAppRunningForeground(appContext)) {
			EMLog.d("ZfHXSDKHelper", "app is running in backgroud");
			sendNotification(message, false);
		} else {
			sendNotification(message, true);
		}

		afterNotify(message);
	}

}
