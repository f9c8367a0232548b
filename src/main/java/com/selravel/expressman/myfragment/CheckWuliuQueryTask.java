/*
 * Background Runnable that fetches the express company list from expressListUrl into the
 * fragment's selectedExpress, then posts what 0 to the fragment handler, or what -1 on any
 * exception.
 */
package com.selravel.expressman.myfragment;

import app.express.ApiEndpoints;

 class CheckWuliuQueryTask implements Runnable {
    final CheckWuliuFragment fragment;

     CheckWuliuQueryTask(CheckWuliuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String url = ApiEndpoints.expressListUrl;
            fragment.selectedExpress = fragment.dataHelper.getExpressCompanies(url, fragment.activity, 1);
            // selectedExpress is assigned before the message is sent, so the handler sees the new
            // value when it runs.
            fragment.handler.sendMessage(fragment.handler.obtainMessage(0));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.sendMessage(fragment.handler.obtainMessage(-1));
        }
    }
}
