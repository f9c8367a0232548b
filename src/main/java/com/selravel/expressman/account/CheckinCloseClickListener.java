/*
 * Closes CheckinActivity when its close control is tapped, returning to the screen that started
 * it.
 */
package com.selravel.expressman.account;

import android.view.View;

class CheckinCloseClickListener implements View.OnClickListener {

    final CheckinActivity activity;

    CheckinCloseClickListener(CheckinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
