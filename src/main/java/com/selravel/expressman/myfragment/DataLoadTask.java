/*
 * Background job that loads one page for the fragment and reports the outcome: after requestPage
 * returns it posts successWhat to the fragment's listHandler, otherwise failWhat.
 */
package com.selravel.expressman.myfragment;

class DataLoadTask implements Runnable {
    final Helpme_Get_BenFragment fragment;
    private final int successWhat;
    private final int failWhat;

    DataLoadTask(Helpme_Get_BenFragment helpmeGetBenFragment, int i, int j) {
        fragment = helpmeGetBenFragment;
        successWhat = i;
        failWhat = j;
    }

    @Override
    public void run() {
        try {
            fragment.requestPage(successWhat);
            fragment.listHandler.sendMessage(fragment.listHandler.obtainMessage(successWhat));
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any exception, including one from requestPage itself, is printed and turned into
            // failWhat.
            fragment.listHandler.sendMessage(fragment.listHandler.obtainMessage(failWhat));
        }
    }
}
