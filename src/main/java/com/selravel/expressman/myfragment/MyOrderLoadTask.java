/*
 * Runnable that calls requestPage with the given code and then posts that code to listHandler; any
 * exception posts 1001, so MyOrderHandler's 1001 branch handles every failure.
 */
package com.selravel.expressman.myfragment;

class MyOrderLoadTask implements Runnable {
    final MyOrderFragment fragment;
    private final int successWhat;

    MyOrderLoadTask(MyOrderFragment fragment, int successWhat) {
        this.fragment = fragment;
        this.successWhat = successWhat;
    }

    @Override
    public void run() {
        try {
            fragment.requestPage(successWhat);
            fragment.listHandler.sendMessage(fragment.listHandler
                    .obtainMessage(successWhat));
        } catch (Exception e) {

            fragment.listHandler.sendMessage(fragment.listHandler
                    .obtainMessage(1001));
        }
    }
}
