/*
 * Pull-to-refresh handler that clears the banner dots and reloads ads with codes 1005 and 1001;
 * NewMainHandler's case 1005 ends the refresh.
 */
package com.selravel.expressman.account;

import com.selravel.expressman.myview.RefreshableView;

class RefreshListener implements RefreshableView.OnRefreshListener {

    final NewMainActivity activity;

    RefreshListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshableView refreshableView) {
        activity.galleryPointLayout.removeAllViews();
        activity.requestData(1005, 1001);
    }
}
