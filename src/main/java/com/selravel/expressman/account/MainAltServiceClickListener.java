/*
 * Sends the shake-service request from the main screen unless a request is already running.
 */
package com.selravel.expressman.account;

import android.view.View;

class MainAltServiceClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    MainAltServiceClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The loadingBar and pendingCount guard blocks double taps; NewMainHandler's case 1012
        // clears pendingCount, and both codes passed here are 1012.
        if (activity.loadingBar.getVisibility() != View.VISIBLE && activity.pendingCount == 0) {
            activity.pendingCount = 1;
            activity.apiUrl = common.ConfigConstants.shakeUrl;
            activity.requestData(1012, 1012);
        }
    }
}
