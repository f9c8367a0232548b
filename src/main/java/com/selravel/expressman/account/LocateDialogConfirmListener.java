/*
 * Dismisses the location dialog. For button id 2 it takes the first entry in cities as the current
 * school, shows its name, and saves its id and name in prefs. Any other id only closes the dialog.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

class LocateDialogConfirmListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;
    private final int buttonId;

    LocateDialogConfirmListener(MainActivity activity, Dialog dialog, int buttonId) {
        this.activity = activity;
        this.dialog = dialog;
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        switch (buttonId) {
            case 2:
                // The first entry of cities is the same one that MainHandler compares against the
                // shown location.
                activity.locationText.setText(activity.cities.get(0).getName());
                activity.prefs.saveSchoolId(activity.cities.get(0).getId(), activity);
                activity.prefs.saveSchoolName(activity.cities.get(0).getName(), activity);
                break;
        }
    }
}
