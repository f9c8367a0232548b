/*
 * Fetches the advert on a worker thread into WelcomeActivity.commonApi and posts 1002 in every
 * case; if the request throws, commonApi is reset to null first.
 */
package com.selravel.expressman;

class LoadSettingsTask implements Runnable {
    final WelcomeActivity activity;

    LoadSettingsTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.commonApi = activity.apiClient.getAdvert();
            activity.handler.sendMessage(activity.handler.obtainMessage(1002));
        } catch (Exception exception) {
            // WelcomeHandler reads null as no ad and goes straight to the main screen.
            activity.commonApi = null;
            activity.handler.sendMessage(activity.handler.obtainMessage(1002));
        }
    }
}
