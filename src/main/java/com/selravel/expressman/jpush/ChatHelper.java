/*
 * Customizes the app's chat session: it builds a ChatConfig as the model, a ChatMessageNotifier
 * and a ChatNotificationProvider for alerts, and registers a message listener and a chat room
 * listener after the base listeners are set up. The overridden create and init methods are hooks
 * of AppSession. Activities passed to addActivity are kept in a list with the newest first.
 */
package com.selravel.expressman.jpush;

import android.app.Activity;
import android.content.IntentFilter;

import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;

import app.chat.AppSession;
import chatkit.ChatModel;
import chatkit.ChatNotifier;

import java.util.ArrayList;
import java.util.List;

public class ChatHelper extends AppSession {

	private static final String TAG = "ZfHXSDKHelper";

	protected EMEventListener eventListener = null;

	private ChatRoomListener roomListener = null;

	/**
	 * Ordered newest first; an activity already in the list keeps its place, so adding it again
	 * does not move it to the front.
	 */
	List<Activity> activities = new ArrayList<Activity>();

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			// 把更新的activity放在首位
			activities.add(0, activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public ChatModel getModel() {
		return getConfig();
	}

	@Override
	protected ChatModel createModel() {
		return new ChatConfig(appContext);
	}

	public ChatConfig getConfig() {
		// Casts the inherited model field; if it holds anything other than a ChatConfig, this
		// throws ClassCastException.
		return (ChatConfig) model;
	}

	@Override
	public ChatNotifier createNotifier() {
		return new ChatMessageNotifier(this);
	}

	@Override
	protected ChatNotifier.NotificationInfoProvider getNotificationInfoProvider() {
		return new ChatNotificationProvider(this);
	}

	@Override
	protected void initChatOptions() {
		super.initChatOptions();

		 // Runs after super so this owner-leave value is the one left in place if the base options
		 // also set it.
		 EMChatManager.getInstance().getChatOptions()
		 .allowChatroomOwnerLeave(getConfig().isChatroomOwnerLeaveAllowed());
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
		// Called after super so the base listeners exist before these are added.
		registerListeners();
	}

	@Override
	protected void handleSessionEvent() {

	}

	@Override
	protected void handleAccountEvent() {

	}

	/**
	 * Registers the message listener and a chat room listener, in place of those of an earlier init.
	 */
	protected void registerListeners() {
		// Both listeners are replaced together, so a non-null eventListener means roomListener is
		// set as well; unregistering first keeps an earlier pair from staying registered next to
		// the new one and delivering events twice.
		if (eventListener != null) {
			EMChatManager.getInstance().unregisterEventListener(eventListener);
			EMChatManager.getInstance().removeChatRoomChangeListener(roomListener);
		}
		eventListener = new ChatEventListener(this);
		EMChatManager.getInstance().registerEventListener(eventListener);
		roomListener = new ChatRoomListener(this);
		EMChatManager.getInstance().addChatRoomChangeListener(roomListener);
	}

}
