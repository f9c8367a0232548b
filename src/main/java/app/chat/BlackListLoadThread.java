/*
 * Fetches the blacklist usernames from the server on a background thread and records the result in
 * the owning AppSession, both in its settings and in its synced and syncing fields, before handing
 * the list to the optional callback.
 */
package app.chat;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

class BlackListLoadThread extends Thread {
    private final EMValueCallBack callback;
    final AppSession owner;

    BlackListLoadThread(AppSession owner, EMValueCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<String> usernames = EMContactManager.getInstance().getBlackListUsernamesFromServer();
            // This check runs after the fetch returns; if the session has logged out by then, no
            // flag changes and the callback is not called.
            if (EMChat.getInstance().isLoggedIn()) {
                this.owner.settings.setBlackListSynced(true);
                this.owner.blackListSynced = true;
                this.owner.syncingBlackList = false;
                if (this.callback != null) {
                    this.callback.onSuccess(usernames);
                }
            }
        } catch (EaseMobException e) {
            this.owner.settings.setBlackListSynced(false);
            this.owner.blackListSynced = false;
            this.owner.syncingBlackList = false;
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onError(e.getErrorCode(), e.toString());
            }
        }

    }
}
