/*
 * Runs activity.performRequest for the given success code, then posts that code to the activity's
 * handler; any exception posts the failure code instead and is printed.
 */
package com.selravel.expressman.order;

class CancelOrderLoadTask implements Runnable {
    final CancelOrderActivity activity;
    private final int successWhat;
    private final int failureWhat;

    CancelOrderLoadTask(CancelOrderActivity act, int above, int below) {
        this.activity = act;
        this.successWhat = above;
        this.failureWhat = below;
    }

    @Override
    public void run() {
        try {
            activity.performRequest(successWhat);

            activity.handler.sendMessage(activity.handler
                    .obtainMessage(successWhat));
        } catch (Exception e) {
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(failureWhat));
            e.printStackTrace();
        }
    }
}
