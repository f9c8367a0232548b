/*
 * Handles pull-to-refresh on the company list: onRefresh hides the progress layout and reruns the
 * company request on a new thread through CallExpressRefreshTask.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.myview.XListView;

class CallExpressRefreshListener implements XListView.IXListViewListener {
    final CallExpressActivity activity;

    CallExpressRefreshListener(CallExpressActivity act) {
        this.activity = act;
    }

    @Override
    public void onRefresh() {
        activity.progressLayout.setVisibility(View.GONE);
        new Thread(new CallExpressRefreshTask(this)).start();
    }

    /**
     * onLoadMore() does nothing here.
     */
    @Override
    public void onLoadMore() {
    }
}
