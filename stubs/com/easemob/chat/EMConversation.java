// Stand-in for the chat SDK's EMConversation: the messages with one other user.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * All of them are kept (the "store"); the newest part is in memory, older pages are loaded on
 * demand.
 */
public class EMConversation {

	public enum EMConversationType {
		Chat, GroupChat, ChatRoom
	}

	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int firstLoaded;
	private int unreadCount;

	EMConversation(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public synchronized void addMessage(EMMessage message) {
		for (EMMessage m : messages) {
			if (m == message) {
				return;
			}
		}
		messages.add(message);
		if (message.direct == EMMessage.Direct.RECEIVE && message.unread) {
			unreadCount++;
		}
	}

	/** The messages in memory, oldest first. */
	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages.subList(firstLoaded, messages.size()));
	}

	public synchronized int getMsgCount() {
		return messages.size() - firstLoaded;
	}

	public synchronized int getAllMsgCount() {
		return messages.size();
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getUnreadMsgCount() {
		return unreadCount;
	}

	public synchronized void markAllMessagesAsRead() {
		for (EMMessage m : messages) {
			m.unread = false;
		}
		unreadCount = 0;
	}

	public synchronized void resetUnreadMsgCount() {
		unreadCount = 0;
	}

	/**
	 * Loads up to pageSize messages older than startMsgId (or the newest ones when it is null) into
	 * memory and returns them, oldest first.
	 */
	public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		int end = messages.size();
		if (startMsgId != null) {
			for (int i = 0; i < messages.size(); i++) {
				if (messages.get(i).getMsgId().equals(startMsgId)) {
					end = i;
					break;
				}
			}
		}
		int start = Math.max(0, end - pageSize);
		firstLoaded = Math.min(firstLoaded, start);
		return new ArrayList<EMMessage>(messages.subList(start, end));
	}

	/** Keeps only the newest page in memory, as after a fresh load. */
	synchronized void keepLatest(int pageSize) {
		firstLoaded = Math.max(0, messages.size() - pageSize);
	}

	synchronized EMMessage findMessage(String msgId) {
		for (EMMessage m : messages) {
			if (m.getMsgId().equals(msgId)) {
				return m;
			}
		}
		return null;
	}

	synchronized void clear() {
		messages.clear();
		firstLoaded = 0;
		unreadCount = 0;
	}
}
