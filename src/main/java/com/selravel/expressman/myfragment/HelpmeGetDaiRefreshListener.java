/*
 * Routes XListView gestures to startLoad: refresh loads with code 1011, load-more loads with 1003
 * only while hasMore is false, and both report failure as 1001.
 */
package com.selravel.expressman.myfragment;

import com.selravel.expressman.myview.XListView;

class HelpmeGetDaiRefreshListener implements XListView.OnXListViewListener {
    final Helpme_Get_DaiFragment fragment;

    HelpmeGetDaiRefreshListener(Helpme_Get_DaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.startLoad(1011, 1001);

    }

    @Override
    public void onLoadMore() {

        if (!fragment.hasMore)
            fragment.startLoad(1003, 1001);

    }
}
