/*
 * Runnable for Helpme_Get_DaiFragment that calls requestPage with the success code and then posts
 * that code to listHandler; an exception is printed and the failure code is posted instead. The
 * success message goes out only after requestPage returns, which keeps each request paired with
 * its handler branch.
 */
package com.selravel.expressman.myfragment;

class HelpmeGetDaiLoadTask implements Runnable {
    final Helpme_Get_DaiFragment fragment;
    private final int successWhat;
    private final int failureWhat;

    HelpmeGetDaiLoadTask(Helpme_Get_DaiFragment fragment, int successWhat, int failureWhat) {
        this.fragment = fragment;
        this.successWhat = successWhat;
        this.failureWhat = failureWhat;
    }

    @Override
    public void run() {
        try {
            fragment.requestPage(successWhat);
            fragment.listHandler.sendMessage(fragment.listHandler.obtainMessage(successWhat));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.listHandler.sendMessage(fragment.listHandler
                    .obtainMessage(failureWhat));
        }
    }
}
