// Stand-in for the chat SDK's EMChatOptions: the chat settings the app sets.
package com.easemob.chat;

public class EMChatOptions {

	private boolean chatroomOwnerLeaveAllowed = true;

	public void allowChatroomOwnerLeave(boolean allowed) {
		chatroomOwnerLeaveAllowed = allowed;
	}
}
