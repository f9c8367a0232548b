/*
 * Connects XListView pull gestures to startLoad: refresh uses 1011, load-more uses 1003 only while
 * hasMore is false, and both pass 1001 as the failure code.
 */
package com.selravel.expressman.myfragment;

import com.selravel.expressman.myview.XListView;

class MyOrderRefreshListener implements XListView.OnXListViewListener {
    final MyOrderFragment fragment;

    MyOrderRefreshListener(MyOrderFragment fragment) {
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
