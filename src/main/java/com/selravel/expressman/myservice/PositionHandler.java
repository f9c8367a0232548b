/*
 * Message handler tied to a PositioningService; it passes each message to the base Handler, and
 * its switch holds only a default branch, taking no action.
 */
package com.selravel.expressman.myservice;

import android.os.Handler;
import android.os.Message;

class PositionHandler extends Handler {
    final PositioningService service;

    PositionHandler(PositioningService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        default:
            break;
        }
    }
}
