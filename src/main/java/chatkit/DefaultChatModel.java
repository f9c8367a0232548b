/*
 * Implements ChatModel with fixed settings (no debug mode, notifications on, process name equal to
 * the package name) and keeps the three sync flags as booleans in a private preferences file named
 * chat_model. Each flag reads false until its setter has run once.
 */
package chatkit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat settings with the sync flags kept in SharedPreferences.
 */
public class DefaultChatModel extends ChatModel {

	protected Context context;

	public DefaultChatModel(Context context) {
		this.context = context;
	}

	/**
	 * Fetched on every call; within one process Android returns the same instance for the same
	 * name.
	 */
	private SharedPreferences prefs() {
		return context.getSharedPreferences("chat_model", Context.MODE_PRIVATE);
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public boolean isNotificationEnabled() {
		return true;
	}

	@Override
	public String getAppProcessName() {
		return context.getPackageName();
	}

	/** The owner of a chat room may leave it. */
	public boolean isChatroomOwnerLeaveAllowed() {
		return true;
	}

	@Override
	public void setContactsSynced(boolean synced) {
		// commit writes to disk synchronously on the calling thread before returning.
		prefs().edit().putBoolean("contacts_synced", synced).commit();
	}

	@Override
	public boolean isContactsSynced() {
		return prefs().getBoolean("contacts_synced", false);
	}

	@Override
	public void setGroupsSynced(boolean synced) {
		prefs().edit().putBoolean("groups_synced", synced).commit();
	}

	@Override
	public boolean isGroupsSynced() {
		return prefs().getBoolean("groups_synced", false);
	}

	@Override
	public void setBlackListSynced(boolean synced) {
		prefs().edit().putBoolean("blacklist_synced", synced).commit();
	}

	@Override
	public boolean isBlackListSynced() {
		return prefs().getBoolean("blacklist_synced", false);
	}
}
