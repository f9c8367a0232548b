package com.selravel.expressman.adapter.order;

import model.ChatInfo;

import com.selravel.expressman.order.ChattingRoomActivity;

/**
 * The message list of the chat screen.
 */
public class ChatMessageAdapter extends ChatAdapter {

	final ChatInfo chatInfo;

	public ChatMessageAdapter(ChattingRoomActivity activity, String toName, ChatInfo chatInfo) {
		super(activity, toName);
		this.chatInfo = chatInfo;
	}

	/** A message came in: marks it read and moves to it. */
	public void poll() {
		conversation.markAllMessagesAsRead();
		refresh();
	}

	/** The stored messages changed (cleared or reloaded): shows them where the list stands. */
	public void reload() {
		notifyDataSetChanged();
	}
}
