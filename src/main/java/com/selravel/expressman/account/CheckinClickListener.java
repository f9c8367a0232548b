/*
 * On tap, stores the activity's dayNumber as the check-in day, hides the points badge and opens
 * CheckinActivity.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class CheckinClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    CheckinClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // dayNumber is converted to a string before it is saved.
        activity.prefs.saveCheckinDay(String.valueOf(activity.dayNumber), activity);
        activity.pointText.setVisibility(View.INVISIBLE);
        Intent i = new Intent(activity, CheckinActivity.class);
        activity.startActivity(i);
    }
}
