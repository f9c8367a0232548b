/*
 * Runs on a worker thread: it sleeps for delayMillis, then posts 1004 to WelcomeActivity's
 * handler, or posts 1001 if the sleep throws.
 */
package com.selravel.expressman;

class AdDelayTask implements Runnable {
    private final int delayMillis;
    final WelcomeActivity activity;

    AdDelayTask(WelcomeActivity activity, int delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            // WelcomeHandler handles 1004 and 1001 the same way, so both outcomes lead to the main
            // screen.
            activity.handler.sendMessage(activity.handler.obtainMessage(1004));
        } catch (Exception exception) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1001));
        }
    }
}
