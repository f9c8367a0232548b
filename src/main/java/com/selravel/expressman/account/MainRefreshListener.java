package com.selravel.expressman.account;

import com.selravel.expressman.myview.XListView;

/**
 * onRefresh() starts over from page 1, and onLoadMore() loads the next page.
 */
class MainRefreshListener implements XListView.IXListViewListener {
    final MainActivity activity;

    MainRefreshListener(MainActivity activity){
        this.activity = activity;
    }

    // pull to refresh: reload the ads and the first page
    @Override
    public void onRefresh() {
        // Clears pointLayout before ads are reloaded through 1005.
        this.activity.pointLayout.removeAllViews();
        // Setting pageNumber to 1 makes MainHandler 1014 clear listItems before adding the new
        // page.
        activity.pageNumber = 1;
        activity.startLoad(1005, 1001);
        activity.startLoad(1014, 1001);
    }

    // load the next page
    @Override
    public void onLoadMore() {
        activity.pageNumber++;
        activity.startLoad(1014, 1001);
    }
}
