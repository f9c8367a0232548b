package chatkit;

/**
 * The chat settings a chat session runs with, and which lists have been synced.
 */
public abstract class ChatModel {

	public abstract boolean isDebugMode();

	public abstract boolean isNotificationEnabled();

	public abstract String getAppProcessName();

	public abstract void setContactsSynced(boolean synced);

	public abstract boolean isContactsSynced();

	public abstract void setGroupsSynced(boolean synced);

	public abstract boolean isGroupsSynced();

	public abstract void setBlackListSynced(boolean synced);

	public abstract boolean isBlackListSynced();
}
