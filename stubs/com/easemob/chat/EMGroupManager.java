// Stand-in for the chat SDK's EMGroupManager: this chat service has no groups.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** The ids of the signed-in user's groups: none. */
	public List<String> getGroupsFromServer() throws EaseMobException {
		if (!EMChat.getInstance().isLoggedIn()) {
			throw new EaseMobException(EMError.NOT_LOGGED_IN, "not logged in");
		}
		return new ArrayList<String>();
	}
}
