/*
 * Opens CheckinAboutActivity from the check-in screen on a tap, in the mode whose action button
 * shares.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class CheckinTotalClickListener implements View.OnClickListener {
    final CheckinActivity activity;

    CheckinTotalClickListener(CheckinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CheckinAboutActivity.class);
        // A flag other than 0 or 1 sends CheckinAboutShareListener to its default branch, which
        // opens the share panel.
        intent.putExtra("flag", 2);
        activity.startActivity(intent);
    }
}
