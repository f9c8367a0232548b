/*
 * Closes the welcome ad on tap: it marks the ad in AppSession as no longer showing and closed,
 * opens TabbarActivity, finishes the welcome screen and tracks the click.
 */
package com.selravel.expressman;

import android.content.Intent;
import android.view.View;

import analytics.EventTracker;
import util.AppSession;

class AdSkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    AdSkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppSession.setShowingAd(Boolean.valueOf(false));
        AppSession.setAdClosed(Boolean.valueOf(true));
        Intent intent = new Intent(activity, TabbarActivity.class);
        activity.startActivity(intent);
        // Finishing takes the welcome screen off the back stack, so Back does not return to the
        // ad.
        activity.finish();
        EventTracker.trackEvent(activity, "adb_click", "\u95EA\u5C4F\u5E7F\u544A\u5173\u95ED");
    }
}
