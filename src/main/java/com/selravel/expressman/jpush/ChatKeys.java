/*
 * Holds string constants used as keys or identifiers for account removal, call types and chat list
 * items.
 */
package com.selravel.expressman.jpush;

public class ChatKeys {
	public static final String accountRemoved = "account_removed";

	public static final String isVideoCall = "is_video_call";
	public static final String isVoiceCall = "is_voice_call";
	
	public static final String itemChatroom = "item_chatroom";
	public static final String itemGroups = "item_groups";
	public static final String itemNewFriends = "item_new_friends";
	
}
