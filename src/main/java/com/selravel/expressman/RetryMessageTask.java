/*
 * Worker that runs the request for successWhat through TabbarActivity.access$9200 and then posts
 * successWhat to the activity's handler; if the request throws, it posts errorWhat instead and
 * prints the stack trace.
 */
package com.selravel.expressman;

class RetryMessageTask implements Runnable {
    private final int successWhat;
    final TabbarActivity activity;
    private final int errorWhat;

    RetryMessageTask(TabbarActivity activity, int successWhat, int errorWhat) {
        this.activity = activity;
        this.successWhat = successWhat;
        this.errorWhat = errorWhat;
    }

    @Override
    public void run() {
        try {
            // An exception here skips the success post, so each run sends exactly one of the two
            // codes.
            TabbarActivity.access$9200(activity, successWhat);
            activity.handler.sendMessage(activity.handler.obtainMessage(successWhat));
        } catch (Exception exception) {
            activity.handler.sendMessage(activity.handler.obtainMessage(errorWhat));
            exception.printStackTrace();
        }
    }
}
