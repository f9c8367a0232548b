/*
 * Loads the contact usernames from the contact manager on a background thread, then marks contacts
 * as synced in the owning AppSession's settings and fields and passes the list to the optional
 * callback.
 */
package app.chat;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

class ContactLoadThread extends Thread {
    private final EMValueCallBack callback;
    final AppSession owner;

    ContactLoadThread(AppSession owner, EMValueCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<String> usernames = EMContactManager.getInstance().getContactUserNames();
            // The result is recorded and reported only if the session is still logged in once the
            // call returns; otherwise the thread ends without touching the flags or calling back.
            if (EMChat.getInstance().isLoggedIn()) {
                this.owner.settings.setContactsSynced(true);
                this.owner.contactsSynced = true;
                this.owner.syncingContacts = false;
                if (this.callback != null) {
                    this.callback.onSuccess(usernames);
                }
            }
        } catch (EaseMobException e) {
            this.owner.settings.setContactsSynced(false);
            this.owner.contactsSynced = false;
            this.owner.syncingContacts = false;
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onError(e.getErrorCode(), e.toString());
            }
        }

    }
}
