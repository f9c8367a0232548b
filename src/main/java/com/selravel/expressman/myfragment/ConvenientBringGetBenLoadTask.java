/*
 * Runnable, run off the main thread, that calls requestData with the success code and then posts
 * that code to the fragment handler; any exception is printed and the failure code is posted
 * instead. The same code is passed to requestData and posted, so the handler branch matches the
 * request that was made.
 */
package com.selravel.expressman.myfragment;

 class ConvenientBringGetBenLoadTask implements Runnable {
    final ConvenientBring_Get_BenFragment fragment;
    private final int successWhat;
    private final int failureWhat;

     ConvenientBringGetBenLoadTask(ConvenientBring_Get_BenFragment fragment, int successWhat, int failureWhat) {
        this.fragment = fragment;
        this.successWhat = successWhat;
        this.failureWhat = failureWhat;
    }

    @Override
    public void run() {
        try {
            fragment.requestData(successWhat);
            fragment.handler.sendMessage(fragment.handler
                    .obtainMessage(successWhat));

        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.sendMessage(fragment.handler
                    .obtainMessage(failureWhat));
        }
    }
}
