/*
 * Loads user info on the calling thread and reports to PersonalCenterActivity's handler:
 * successWhat after requestUserInfo returns, errorWhat if it throws.
 */
package com.selravel.expressman.account;

class PersonalCenterLoadRunnable implements Runnable {

    final PersonalCenterActivity activity;
    private final int successWhat;
    private final int errorWhat;

    PersonalCenterLoadRunnable(PersonalCenterActivity activity, int successWhat, int errorWhat) {
        this.activity = activity;
        this.successWhat = successWhat;
        this.errorWhat = errorWhat;
    }

    @Override
    public void run() {
        try {
            // The success message is sent only after requestUserInfo returns; an exception is
            // dropped without being logged.
            activity.requestUserInfo(successWhat);
            activity.handler.sendMessage(activity.handler.obtainMessage(successWhat));
        } catch (final Exception ex) {
            activity.handler.sendMessage(activity.handler.obtainMessage(errorWhat));
        }
    }
}
