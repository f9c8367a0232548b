/*
 * Routes connection events from the chat SDK to the owning AppSession: disconnect codes -1023 and
 * -1014 each get their own handler, and any other code is passed on to onConnectionDisconnected.
 */
package app.chat;

import com.easemob.EMConnectionListener;

class ConnectionStateListener implements EMConnectionListener {
    final AppSession owner;

    ConnectionStateListener(AppSession owner) {
        this.owner = owner;
    }

    @Override
    public void onDisconnected(int error) {
        if (error == -1023) {
            this.owner.onAccountRemoved();
        } else if (error == -1014) {
            this.owner.onConnectionConflict();
        } else {
            this.owner.onConnectionDisconnected(error);
        }
    }

    @Override
    public void onConnected() {
        this.owner.onConnectionConnected();
    }
}
