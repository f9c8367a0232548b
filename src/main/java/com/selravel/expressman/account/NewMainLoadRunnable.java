/*
 * Runs one NewMainActivity fetch on the calling thread and reports the outcome to its handler as
 * successWhat or errorWhat.
 */
package com.selravel.expressman.account;

class NewMainLoadRunnable implements Runnable {

    final NewMainActivity activity;
    private final int successWhat;
    private final int errorWhat;

    NewMainLoadRunnable(NewMainActivity activity, int successWhat, int errorWhat) {
        this.activity = activity;
        this.successWhat = successWhat;
        this.errorWhat = errorWhat;
    }

    @Override
    public void run() {
        try {
            // successWhat is passed to fetchData as well; its message follows only after the call
            // returns. On any exception the trace is printed and errorWhat is sent instead.
            activity.fetchData(successWhat);
            activity.handler.sendMessage(activity.handler.obtainMessage(successWhat));
        } catch (final Exception ex) {
            activity.handler.sendMessage(activity.handler.obtainMessage(errorWhat));
            ex.printStackTrace();
        }
    }
}
