/*
 * Passes XListView pull gestures to startLoading: a pull-down refresh requests 1011, and load-more
 * requests 1003 only while hasLogin is false; both use 1001 as the failure code.
 */
package com.selravel.expressman.myfragment;

import com.selravel.expressman.myview.XListView;

class ConvenientBringGetBenRefreshListener implements XListView.OnXListViewListener {
    final ConvenientBring_Get_BenFragment fragment;

    ConvenientBringGetBenRefreshListener(ConvenientBring_Get_BenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.startLoading(1011, 1001);

    }

    @Override
    public void onLoadMore() {
        if (!fragment.hasLogin)
            fragment.startLoading(1003, 1001);
    }
}
