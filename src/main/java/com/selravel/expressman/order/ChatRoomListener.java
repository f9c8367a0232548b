/*
 * Chat room event listener that closes the chatting room activity when its room is destroyed or
 * when the current user is kicked from it. The room is matched by comparing the room id with the
 * activity's toName. Join and exit events are ignored.
 */
package com.selravel.expressman.order;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class ChatRoomListener implements EMChatRoomChangeListener {
	final ChattingRoomActivity activity;

	ChatRoomListener(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChatRoomDestroyed(String roomId, String roomName) {
		if (roomId.equals(activity.toName)) {
			activity.finish();
		}
	}

	@Override
	public void onMemberJoined(String roomId, String participant) {
	}

	@Override
	public void onMemberExited(String roomId, String roomName,
			String participant) {

	}

	@Override
	public void onMemberKicked(String roomId, String roomName,
			String participant) {
		if (roomId.equals(activity.toName)) {
			String currentUser = EMChatManager.getInstance().getCurrentUser();
			// Kicks of other members are ignored; only the current user leaves the room, and does
			// so before the screen closes.
			if (currentUser.equals(participant)) {
				EMChatManager.getInstance().leaveChatRoom(activity.toName);
				activity.finish();
			}
		}
	}

}
