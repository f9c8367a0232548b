/*
 * Sends the integral-mall request from the main screen, sharing pendingCount and apiUrl with
 * MainAltServiceClickListener.
 */
package com.selravel.expressman.account;

import android.view.View;

class MainServiceClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    MainServiceClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Same guard as the shake request: skipped while loading or while pendingCount is 1;
        // NewMainHandler's case 1012 resets it and opens the returned URL.
        if (activity.loadingBar.getVisibility() != View.VISIBLE && activity.pendingCount == 0) {
            activity.pendingCount = 1;
            activity.apiUrl = common.ConfigConstants.integralMallUrl;
            activity.requestData(1012, 1012);
        }
    }
}
