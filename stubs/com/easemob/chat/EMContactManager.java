// Stand-in for the chat SDK's EMContactManager: the signed-in user's contacts.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The contacts are the users they have conversations with. This service keeps no blacklist.
 */
public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();

	public static EMContactManager getInstance() {
		return instance;
	}

	public List<String> getContactUserNames() throws EaseMobException {
		if (!EMChat.getInstance().isLoggedIn()) {
			throw new EaseMobException(EMError.NOT_LOGGED_IN, "not logged in");
		}
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		synchronized (conversations) {
			return new ArrayList<String>(conversations.keySet());
		}
	}

	public List<String> getBlackListUsernamesFromServer() throws EaseMobException {
		if (!EMChat.getInstance().isLoggedIn()) {
			throw new EaseMobException(EMError.NOT_LOGGED_IN, "not logged in");
		}
		return new ArrayList<String>();
	}
}
