/*
 * Pull-to-refresh listener for an XListView: a refresh asks the fragment to start loading with
 * codes 1011 and 1001, and load-more does nothing.
 */
package com.selravel.expressman.myfragment;

import com.selravel.expressman.myview.XListView;

class ConvenientBringRefreshListener implements XListView.OnXListViewListener {
    final ConvenientBring_Get_DaiFragment fragment;

    ConvenientBringRefreshListener(ConvenientBring_Get_DaiFragment convenientBringGetDaiFragment) {
        fragment = convenientBringGetDaiFragment;
    }

    @Override
    public void onRefresh() {
        fragment.startLoading(1011, 1001);
    }

    @Override
    public void onLoadMore() {
    }
}
