/*
 * Runs MainActivity.loadData for one request code and then posts a message to the activity's
 * handler. The success code is posted when loading returns, and the failure code when it throws.
 */
package com.selravel.expressman.account;

class BackgroundTaskRunnable implements Runnable {
    final MainActivity activity;
    private final int successWhat;
    private final int failWhat;

    BackgroundTaskRunnable(MainActivity activity, int successWhat, int failWhat){
        this.activity = activity;
        this.successWhat = successWhat;
        this.failWhat = failWhat;
    }

    @Override
    public void run () {
        try {
            activity.loadData(successWhat);
            // The message is sent only after loadData returns, so the handler can read the fields
            // that loadData set for this code.
            activity.handler.sendMessage(activity.handler.obtainMessage(successWhat));
        } catch (Exception e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(failWhat));
            e.printStackTrace();
        }
    }
}
