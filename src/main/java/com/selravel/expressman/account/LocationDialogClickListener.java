/*
 * Confirm button of the location-switch dialog: it dismisses the dialog and, for type 2, applies
 * the first located school.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

class LocationDialogClickListener implements View.OnClickListener {

    final NewMainActivity activity;
    private final Dialog dialog;
    private final int type;

    LocationDialogClickListener(NewMainActivity activity, Dialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        switch (type) {
            case 2: {
                // NewMainHandler's case 1011 asks for a type 2 dialog only after checking that
                // locations is non-empty; this branch reads index 0 and sets the label and the
                // saved city code and name from it. Other types only dismiss.
                activity.locationText.setText(activity.locations.get(0).getName());
                activity.prefs.saveCityCode(activity.locations.get(0).getId(), activity);
                activity.prefs.saveCityName(activity.locations.get(0).getName(), activity);
                break;
            }
        }
    }
}
