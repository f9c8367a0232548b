/*
 * Requests the integral mall path by starting request 1012, with 1012 used for both success and
 * failure, and MainHandler answers it by opening the mall.
 */
package com.selravel.expressman.account;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    FirstTabClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored while progress shows or while unreadCount is 1. MainHandler resets
        // unreadCount to 0 on code 1012.
        if (activity.progressBar.getVisibility() != View.VISIBLE && activity.unreadCount == 0) {
            activity.unreadCount = 1;
            activity.pathPrefix = common.ConfigConstants.integralMallUrl;
            activity.startLoad(1012, 1012);
        }
    }
}
