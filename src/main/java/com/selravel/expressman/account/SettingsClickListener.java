/*
 * Opens SetActivity from the personal center, passing needsRefresh as the "islogin" extra; taps
 * are ignored while the progress bar shows, so the flag comes from a finished load.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final PersonalCenterActivity activity;

    SettingsClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.progressBar.getVisibility() != View.VISIBLE) {
            Intent intent = new Intent(activity, SetActivity.class);
            intent.putExtra("islogin", activity.needsRefresh);
            activity.startActivity(intent);
        }
    }
}
