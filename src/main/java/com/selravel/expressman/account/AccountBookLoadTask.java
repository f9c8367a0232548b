/*
 * Runs off the UI thread: it asks the account book activity to fetch for the success code, then
 * posts that code to the activity's handler. If the fetch throws, it posts the failure code
 * instead.
 */
package com.selravel.expressman.account;

import android.os.Message;

class AccountBookLoadTask implements Runnable {
    private final int successWhat;
    private final int failWhat;
    final CourierAccountBookActivity activity;

    AccountBookLoadTask(CourierAccountBookActivity activity, int what1, int what2) {
        this.activity = activity;
        this.successWhat = what1;
        this.failWhat = what2;
    }

    @Override
    public void run() {
        try {
            // The fetched data is left on activity fields, and the message only signals that the
            // fetch is done.
            activity.fetchAccountInfo(successWhat);
            Message message = activity.handler.obtainMessage(successWhat);
            activity.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Message message = activity.handler.obtainMessage(failWhat);
            activity.handler.sendMessage(message);
        }
    }
}
