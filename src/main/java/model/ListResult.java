/*
 * Result carrying a user's profile fields and a list of ChatInfo. The three-argument constructor
 * reports failure or a logged-out state with just a message. The full constructor sets loggedIn
 * true but does not assign message, so getErrorMessage reads whatever the inherited field already
 * holds. getList and getChatInfoList return the same list.
 */
package model;

import java.util.List;

public class ListResult extends BalancePayOrder {
	private String userName;
	private String phone;
	private String avatar;
	private String nick;
	private String realName;
	private String userType;
	private List<ChatInfo> list;

	public ListResult(boolean success, boolean loggedIn, String message) {
		this.success = success;
		this.loggedIn = loggedIn;
		this.message = message;
	}

	/**
	 * No message parameter is taken, since this form is only for a successful profile load.
	 */
	public ListResult(boolean success, String userName, String phone, String avatar, String nick, String realName, String userType, List<ChatInfo> list) {
		this.success = success;
		this.userName = userName;
		this.phone = phone;
		this.avatar = avatar;
		this.nick = nick;
		this.realName = realName;
		this.userType = userType;
		this.list = list;
		this.loggedIn = true;
	}

	public String getUserName() {
		return userName;
	}

	public String getPhone() {
		return phone;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNick() {
		return nick;
	}

	public String getRealName() {
		return realName;
	}

	public String getUserType() {
		return userType;
	}

	public List<ChatInfo> getList() {
		return list;
	}

	public List<ChatInfo> getChatInfoList() {
		return list;
	}

	public String getErrorMessage() {
		return message;
	}
}
