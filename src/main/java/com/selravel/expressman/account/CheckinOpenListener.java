/*
 * Click handler that saves the activity's dayCount as a string in prefs, hides pointText and then
 * opens CheckinActivity.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class CheckinOpenListener implements View.OnClickListener {
    final MainActivity activity;

    CheckinOpenListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefs.saveDayCount(String.valueOf(activity.dayCount), this.activity);
        activity.pointText.setVisibility(View.INVISIBLE);
        activity.startActivity(new Intent(activity, CheckinActivity.class));
    }
}
