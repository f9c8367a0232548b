/*
 * Describes a chat contact or a conversation row, depending on the constructor, with many getters
 * that return the same few fields under other names. The six-argument form fills the contact
 * fields; the ten-argument form adds owner, last time, last message and unread count but leaves
 * phone null.
 */
package model;

import java.io.Serializable;

public class ChatInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ownerId;
	private String userName;
	private String phone;
	private String avatar;
	private String nick;
	private String realName;
	private String userType;
	private String time;
	private String content;
	private String unreadCount;

	/**
	 * Contact form: owner, time, content and unread count stay null.
	 */
	public ChatInfo(String userName, String phone, String avatar, String nick, String realName, String userType) {
		this.userName = userName;
		this.phone = phone;
		this.avatar = avatar;
		this.nick = nick;
		this.realName = realName;
		this.userType = userType;
	}

	/** A conversation row: the signature is the nickname again, as getSignature gives it. */
	public ChatInfo(String ownerId, String userName, String nick, String avatar, String signature, String realName, String userType, String time, String content, String unreadCount) {
		this.ownerId = ownerId;
		this.userName = userName;
		this.avatar = avatar;
		this.nick = nick;
		this.realName = realName;
		this.userType = userType;
		this.time = time;
		this.content = content;
		this.unreadCount = unreadCount;
	}

	public String getOwnerId() {
		return ownerId;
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

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getUnreadCount() {
		return unreadCount;
	}

	/**
	 * getUserId, getAccount, getChatName and getChatId all return userName.
	 */
	public String getUserId() {
		return userName;
	}

	/**
	 * Returns the phone, so it is null for conversation rows.
	 */
	public String getId() {
		return phone;
	}

	public String getAccount() {
		return userName;
	}

	public String getChatName() {
		return userName;
	}

	public String getChatId() {
		return userName;
	}

	public String getAvatarUrl() {
		return avatar;
	}

	public String getNickname() {
		return nick;
	}

	public String getSignature() {
		return nick;
	}

	/**
	 * Returns realName; getRemark below returns userType.
	 */
	public String getFriendId() {
		return realName;
	}

	public String getRemark() {
		return userType;
	}

	public String getLastTime() {
		return time;
	}

	public String getLastMessage() {
		return content;
	}
}
