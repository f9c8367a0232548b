/*
 * Turns chat room events from the chat SDK into broadcasts on ACTION_TOAST, which the
 * ToastReceiver registered in the constructor receives. Only a destroyed room and the current user
 * being kicked produce a message; joins and exits are ignored.
 */
package com.selravel.expressman.jpush;

import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

/**
 * App-wide chat room events: tells the user, through ToastReceiver, when a room closes or they are removed.
 */
class ChatRoomListener implements EMChatRoomChangeListener {

	static final String ACTION_TOAST = "com.selravel.expressman.chat.room";

	final ChatHelper helper;

	ChatRoomListener(ChatHelper helper) {
		this.helper = helper;
		// Registration happens in the constructor, once per listener instance.
		helper.appContext.registerReceiver(new ToastReceiver(this), new IntentFilter(ACTION_TOAST));
	}

	private void toast(String value) {
		// The text travels in the "value" extra, so the receiver must read that key.
		helper.appContext.sendBroadcast(new Intent(ACTION_TOAST).putExtra("value", value));
	}

	@Override
	public void onChatRoomDestroyed(String roomId, String roomName) {
		toast("聊天室 " + roomName + " 已解散");
	}

	@Override
	public void onMemberJoined(String roomId, String participant) {
	}

	@Override
	public void onMemberExited(String roomId, String roomName, String participant) {
	}

	@Override
	public void onMemberKicked(String roomId, String roomName, String participant) {
		// Only a kick of the current user is reported; kicks of other members are silent.
		if (participant.equals(EMChatManager.getInstance().getCurrentUser())) {
			toast("您已被移出聊天室 " + roomName);
		}
	}
}
