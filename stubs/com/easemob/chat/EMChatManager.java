// Stand-in for the chat SDK's EMChatManager: an in-process chat service.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * It keeps the accounts, who is signed in, and each account's conversations; a sent message lands
 * in its recipient's conversation and the event listeners of the signed-in user are told of what
 * reaches them.
 */
public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Map<String, Hashtable<String, EMConversation>> stores = new HashMap<String, Hashtable<String, EMConversation>>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final List<EMChatRoomChangeListener> chatRoomListeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();
	private final EMChatOptions chatOptions = new EMChatOptions();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/**
	 * Accounts live only in this in-process map, not on a server as in the SDK.
	 */
	public void createAccountOnServer(String username, String password) throws EaseMobException {
		if (username == null || username.length() == 0 || password == null) {
			throw new EaseMobException(EMError.INVALID_PASSWORD_USERNAME, "username and password are required");
		}
		synchronized (this) {
			if (accounts.containsKey(username)) {
				throw new EaseMobException(EMError.USER_ALREADY_EXISTS, "user already exists");
			}
			accounts.put(username, password);
		}
	}

	/**
	 * Unlike the SDK, which answers from its own thread after reaching its server, this stub calls
	 * the callback, and then the connection listeners, on the caller's thread before login
	 * returns.
	 */
	public void login(String username, String password, EMCallBack callback) {
		String known;
		synchronized (this) {
			known = username == null ? null : accounts.get(username);
			if (known != null && known.equals(password)) {
				currentUser = username;
			}
		}
		if (known == null || !known.equals(password)) {
			callback.onError(EMError.INVALID_PASSWORD_USERNAME, "invalid username or password");
			return;
		}
		callback.onSuccess();
		for (EMConnectionListener l : connectionListeners) {
			l.onConnected();
		}
	}

	public void logout() {
		currentUser = null;
	}

	/**
	 * The unbind flag is ignored, and onSuccess is called at once on this thread, not later as in
	 * the SDK.
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public String getCurrentUser() {
		return currentUser;
	}

	boolean isLoggedIn() {
		return currentUser != null;
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	private synchronized Hashtable<String, EMConversation> storeOf(String user) {
		String key = user == null ? "" : user;
		Hashtable<String, EMConversation> store = stores.get(key);
		if (store == null) {
			store = new Hashtable<String, EMConversation>();
			stores.put(key, store);
		}
		return store;
	}

	private EMConversation conversationOf(String owner, String other) {
		Hashtable<String, EMConversation> store = storeOf(owner);
		synchronized (store) {
			EMConversation conversation = store.get(other);
			if (conversation == null) {
				conversation = new EMConversation(other);
				store.put(other, conversation);
			}
			return conversation;
		}
	}

	/** The signed-in user's conversations, keyed by the other user. */
	public Hashtable<String, EMConversation> getAllConversations() {
		return storeOf(currentUser);
	}

	/** Brings the signed-in user's conversations into memory, the newest message of each. */
	public void loadAllConversations() {
		Hashtable<String, EMConversation> store = storeOf(currentUser);
		synchronized (store) {
			for (EMConversation conversation : store.values()) {
				conversation.keepLatest(1);
			}
		}
	}

	public EMConversation getConversation(String username) {
		return conversationOf(currentUser, username);
	}

	/**
	 * The type is ignored, so every conversation is made the same way; the SDK makes it with the
	 * given type.
	 */
	public EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
		return conversationOf(currentUser, username);
	}

	public void clearConversation(String username) {
		conversationOf(currentUser, username).clear();
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		Hashtable<String, EMConversation> store = storeOf(currentUser);
		synchronized (store) {
			for (EMConversation conversation : store.values()) {
				count += conversation.getUnreadMsgCount();
			}
		}
		return count;
	}

	/**
	 * Sends a message: it joins the sender's conversation and, when the recipient is a known account,
	 * lands in the recipient's conversation as a received, unread message. Callbacks run on this thread.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		String from = message.getFrom();
		String to = message.getTo();
		if (from != null && to != null) {
			conversationOf(from, to).addMessage(message);
		}
		boolean known;
		synchronized (this) {
			known = to != null && accounts.containsKey(to);
		}
		message.status = EMMessage.Status.INPROGRESS;
		if (from == null || !known) {
			message.status = EMMessage.Status.FAIL;
			message.error = from == null ? EMError.NOT_LOGGED_IN : EMError.USER_NOT_FOUND;
			if (callback != null) {
				callback.onError(message.error, from == null ? "not logged in" : "recipient not found: " + to);
			}
			return;
		}
		MessageBody body = message.getBody();
		if (body instanceof FileMessageBody && !new File(((FileMessageBody) body).getLocalUrl()).exists()) {
			message.status = EMMessage.Status.FAIL;
			message.error = EMError.FILE_NOT_FOUND;
			if (callback != null) {
				callback.onError(message.error, "file not found");
			}
			return;
		}
		EMMessage received = message.receivedCopy();
		conversationOf(to, from).addMessage(received);
		message.status = EMMessage.Status.SUCCESS;
		message.isDelivered = true;
		if (callback != null) {
			callback.onProgress(100, "100%");
			callback.onSuccess();
		}
		if (to.equals(currentUser)) {
			notifyEvent(received.getType() == EMMessage.Type.CMD ? EMNotifierEvent.Event.EventNewCMDMessage
					: EMNotifierEvent.Event.EventNewMessage, received);
			Context context = EMChat.getInstance().getAppContext();
			if (context != null) {
				Intent intent = new Intent(getNewMessageBroadcastAction());
				intent.putExtra("msgid", received.getMsgId());
				intent.putExtra("from", from);
				context.sendBroadcast(intent);
			}
		}
	}

	/** Tells the sender of a received message that the signed-in user has read it. */
	public void ackMessageRead(String username, String msgId) throws EaseMobException {
		if (currentUser == null) {
			throw new EaseMobException(EMError.NOT_LOGGED_IN, "not logged in");
		}
		// Unlike the SDK, no receipt goes anywhere: the sender's stored copy is only marked as
		// acked, and EventReadAck fires only when that sender is the signed-in user.
		EMMessage original = conversationOf(username, currentUser).findMessage(msgId);
		if (original == null) {
			throw new EaseMobException(EMError.MESSAGE_NOT_FOUND, "message not found: " + msgId);
		}
		original.isAcked = true;
		if (username.equals(currentUser)) {
			notifyEvent(EMNotifierEvent.Event.EventReadAck, original);
		}
	}

	/** A message marked to raise no notification. */
	public boolean isSlientMessage(EMMessage message) {
		return message.getBooleanAttribute("em_ignore_notification", false);
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + packageName();
	}

	public String getIncomingCallBroadcastAction() {
		return "easemob.incomingcall." + packageName();
	}

	private String packageName() {
		Context context = EMChat.getInstance().getAppContext();
		return context == null ? "" : context.getPackageName();
	}

	/** This service posts no notifications of its own, so there is nothing to clear on resume. */
	public void activityResumed() {
	}

	public void registerEventListener(EMEventListener listener) {
		registerEventListener(listener, EMNotifierEvent.Event.values());
	}

	public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		eventListeners.put(listener, Arrays.asList(events));
	}

	public synchronized void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	private void notifyEvent(EMNotifierEvent.Event event, Object data) {
		List<EMEventListener> targets = new ArrayList<EMEventListener>();
		synchronized (this) {
			for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> e : eventListeners.entrySet()) {
				if (e.getValue().contains(event)) {
					targets.add(e.getKey());
				}
			}
		}
		EMNotifierEvent notifierEvent = new EMNotifierEvent(event, data);
		for (EMEventListener listener : targets) {
			listener.onEvent(notifierEvent);
		}
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/**
	 * These listeners are kept but never called, as this stub has no chat rooms.
	 */
	public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
		chatRoomListeners.add(listener);
	}

	public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
		chatRoomListeners.remove(listener);
	}

	/** This service has no chat rooms, so leaving one changes nothing. */
	public void leaveChatRoom(String roomId) {
	}
}
