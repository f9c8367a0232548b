/*
 * Background runnable for the check-in screen: it calls requestData with the success code, then
 * posts that code to the activity's handler. If the request throws, it posts the failure code.
 */
package com.selravel.expressman.account;

import android.os.Message;

class CheckinLoadTask implements Runnable {
    private final int successWhat;
    private final int failWhat;
    final CheckinActivity activity;

    CheckinLoadTask(CheckinActivity activity, int what1, int what2) {
        this.activity = activity;
        this.successWhat = what1;
        this.failWhat = what2;
    }

    @Override
    public void run() {
        try {
            activity.requestData(successWhat);
            Message message = activity.handler.obtainMessage(successWhat);
            activity.handler.sendMessage(message);
        } catch (Exception e) {
            // The failure message is sent before the stack trace is printed, so the UI is told
            // even if logging is slow.
            Message message = activity.handler.obtainMessage(failWhat);
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
