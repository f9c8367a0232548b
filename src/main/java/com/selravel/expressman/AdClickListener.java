/*
 * Handles a tap on the welcome screen's ad by opening WebActivity with the ad's link and title
 * when WelcomeActivity holds ad data, and tracks the click either way.
 */
package com.selravel.expressman;

import android.content.Intent;
import android.view.View;

import analytics.EventTracker;
import util.AppSession;
import com.selravel.expressman.account.WebActivity;

class AdClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    AdClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // commonApi is null when the advert request failed (LoadSettingsTask resets it then), so
        // only the event is tracked in that case.
        if (activity.commonApi != null) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", activity.commonApi.getLinkUrl());
            intent.putExtra("title", activity.commonApi.getTitle());
            // Records in AppSession that the ad was not closed before the page opens.
            AppSession.setAdClosed(Boolean.valueOf(false));
            activity.startActivity(intent);
        }
        EventTracker.trackEvent(activity, "adb_click", "\u95EA\u5C4F\u5E7F\u544A\u70B9\u51FB");
    }
}
