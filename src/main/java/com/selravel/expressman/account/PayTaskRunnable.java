/*
 * Runs PayActivity's pay request for one code on the calling thread; any exception is printed and
 * turned into message 1001, which PayHandler answers only by hiding the progress bar.
 */
package com.selravel.expressman.account;

class PayTaskRunnable implements Runnable {

    final PayActivity activity;
    private final int code;

    PayTaskRunnable(PayActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            activity.doPayRequest(code);
        } catch (final Exception ex) {
            ex.printStackTrace();
            activity.handler.sendMessage(activity.handler.obtainMessage(1001));
        }
    }
}
