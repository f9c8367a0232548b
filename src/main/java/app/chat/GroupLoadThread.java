/*
 * Refreshes the group list from the server on a background thread, sets the owning AppSession's
 * groups-synced state, and reports only completion, not data, to the optional callback.
 */
package app.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class GroupLoadThread extends Thread {
    private final EMCallBack callback;
    final AppSession owner;

    GroupLoadThread(AppSession owner, EMCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().getGroupsFromServer();
            if (EMChat.getInstance().isLoggedIn()) {
                this.owner.settings.setGroupsSynced(true);
                this.owner.groupsSynced = true;
                this.owner.syncingGroups = false;
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
            }
        } catch (EaseMobException e) {
            // On failure the flags go back to not synced and syncing ends, whether or not a
            // callback was given; the SDK error code and text are then forwarded.
            this.owner.settings.setGroupsSynced(false);
            this.owner.groupsSynced = false;
            this.owner.syncingGroups = false;
            if (this.callback != null) {
                this.callback.onError(e.getErrorCode(), e.toString());
            }
        }

    }
}
