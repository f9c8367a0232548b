package app.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;

import chatkit.ChatModel;
import chatkit.ChatNotifier;

/**
 * The chat session of the app: one instance, made at start, holding the chat settings, the
 * notifier and the sync state, and following the connection.
 */
public class AppSession {

	private static AppSession instance;

	public Context appContext;
	protected ChatModel model;
	ChatModel settings;
	protected ChatNotifier notifier;
	protected EMConnectionListener connectionListener;
	volatile boolean contactsSynced, groupsSynced, blackListSynced;
	volatile boolean syncingContacts, syncingGroups, syncingBlackList;
	boolean connected;
	private boolean initialized;

	public AppSession() {
		instance = this;
	}

	public static AppSession getInstance() {
		return instance;
	}

	/** Sets the session up once, with the application context. */
	public synchronized boolean init(Context context) {
		Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
		// once for each start of the app (a host may start it again in the same process)
		if (initialized && app == appContext)
			return true;
		appContext = app;
		com.easemob.chat.EMChat.getInstance().init(appContext);
		model = createModel();
		settings = model;
		contactsSynced = model.isContactsSynced();
		groupsSynced = model.isGroupsSynced();
		blackListSynced = model.isBlackListSynced();
		initChatOptions();
		notifier = createNotifier();
		notifier.init(appContext);
		notifier.setNotificationInfoProvider(getNotificationInfoProvider());
		initListeners();
		initialized = true;
		return true;
	}

	public ChatModel getModel() {
		return model;
	}

	protected ChatModel createModel() {
		return new chatkit.DefaultChatModel(appContext);
	}

	protected ChatNotifier createNotifier() {
		return new ChatNotifier();
	}

	protected ChatNotifier.NotificationInfoProvider getNotificationInfoProvider() {
		return null;
	}

	public ChatNotifier getNotifier() {
		return notifier;
	}

	/** New messages are told to the user through the notifier. */
	public ChatNotifier getMessageManager() {
		return notifier;
	}

	public ChatNotifier getMessageHandler() {
		return notifier;
	}

	protected void initChatOptions() {
	}

	protected void initListeners() {
		if (connectionListener != null)
			EMChatManager.getInstance().removeConnectionListener(connectionListener);
		connectionListener = new ConnectionStateListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);
	}

	protected void handleSessionEvent() {
	}

	protected void handleAccountEvent() {
	}

	public boolean isContactsSynced() {
		return contactsSynced;
	}

	public boolean isGroupsSynced() {
		return groupsSynced;
	}

	public boolean isBlackListSynced() {
		return blackListSynced;
	}

	public boolean isConnected() {
		return connected;
	}

	void onConnectionConnected() {
		connected = true;
	}

	void onConnectionDisconnected(int error) {
		connected = false;
	}

	/** The same account signed in elsewhere. */
	void onConnectionConflict() {
		connected = false;
		handleSessionEvent();
	}

	/** The account was removed on the server. */
	void onAccountRemoved() {
		connected = false;
		handleAccountEvent();
	}

	/** Signs out of chat and forgets the sync state; the callback hears the result. */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		reset();
		EMChatManager.getInstance().logout(unbindDeviceToken, new ForwardingCallBack(this, callback));
	}

	void reset() {
		contactsSynced = groupsSynced = blackListSynced = false;
		syncingContacts = syncingGroups = syncingBlackList = false;
		connected = false;
		if (model != null) {
			model.setContactsSynced(false);
			model.setGroupsSynced(false);
			model.setBlackListSynced(false);
		}
	}

	/** Reloads the conversations from the chat service. */
	public void refresh() {
		EMChatManager.getInstance().loadAllConversations();
	}
}
