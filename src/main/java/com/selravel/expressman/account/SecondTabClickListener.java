/*
 * Works like the first tab but sets pathPrefix to the shake URL before starting request 1012.
 * MainHandler opens the reply through openMall.
 */
package com.selravel.expressman.account;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    SecondTabClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is skipped while progress shows or while unreadCount is 1.
        if (activity.progressBar.getVisibility() != View.VISIBLE && activity.unreadCount == 0) {
            activity.unreadCount = 1;
            activity.pathPrefix = common.ConfigConstants.shakeUrl;
            activity.startLoad(1012, 1012);
        }
    }
}
