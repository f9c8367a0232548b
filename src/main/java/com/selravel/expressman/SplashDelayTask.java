/*
 * Holds the splash for one second on a worker thread, then posts 1018 to WelcomeActivity's
 * handler; if the sleep throws, it posts 1001 instead.
 */
package com.selravel.expressman;

class SplashDelayTask implements Runnable {
    final WelcomeActivity activity;

    SplashDelayTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
            activity.handler.sendMessage(activity.handler.obtainMessage(1018));
        } catch (Exception exception) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1001));
        }
    }
}
