/*
 * Gives the chat notifier the text and tap target for a message notification, and returns null for
 * the title and summary and 0 for the icon id.
 */
package com.selravel.expressman.jpush;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.selravel.expressman.order.ChattingRoomActivity;

import chatkit.ChatNotifier;
import app.express.StorageUtil;

class ChatNotificationProvider implements ChatNotifier.NotificationInfoProvider {

	final ChatHelper helper;

	ChatNotificationProvider(ChatHelper chatHelper) {
		this.helper = chatHelper;
	}

	@Override
	public String getTitle(EMMessage message) {
		return null;
	}

	@Override
	public int getIconId(EMMessage message) {
		return 0;
	}

	@Override
	public String getNotificationText(EMMessage message) {
		// Replaces bracketed tokens of two or three characters in text messages with a
		// placeholder, so "ok [abc]" becomes "ok [表情]" while "[a]" and "[abcd]" stay unchanged;
		// the sender name is prefixed.
		String messages = StorageUtil.getMessageText(message, helper.appContext);
		if (message.getType() == EMMessage.Type.TXT) {
			messages = messages.replaceAll("\\[.{2,3}\\]", "[表情]");
		}
		return message.getFrom() + ": " + messages;
	}

	@Override
	public String getSummaryText(EMMessage message, int fromUsersNum, int messageNum) {
		return null;
	}

	@Override
	public Intent getLaunchIntent(EMMessage message) {
		// Only one-to-one chat messages get the sender and chat type extras; group and other chat
		// types open the activity with no extras.
		Intent intent = new Intent(helper.appContext, ChattingRoomActivity.class);
		if (message.getChatType() == EMMessage.ChatType.Chat) { // 单聊信息
			intent.putExtra("fromFlag", true);
			intent.putExtra("toName", message.getFrom());
			intent.putExtra("chatType", 1);
		}
		return intent;
	}
}
