/*
 * Opens the link held in lastLocation in WebActivity; taps do nothing until NewMainHandler's case
 * 1013 has set it.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class MainLinkClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    MainLinkClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.lastLocation != null) {
            // Saves sidInfo's city name and hides the rightUpText badge, which case 1013 shows
            // when the saved city differs from that name.
            activity.prefs.saveSchoolId(activity.sidInfo.getCityName(), activity);
            activity.rightUpText.setVisibility(View.GONE);
            Intent i = new Intent(activity, WebActivity.class);
            i.putExtra("url", activity.lastLocation);
            activity.startActivity(i);
        }
    }
}
