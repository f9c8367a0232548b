/*
 * Click handler for a TabbarActivity dialog button: it asks the activity to start a load with 1008
 * as both of its codes, then dismisses the dialog.
 */
package com.selravel.expressman;

import android.app.Dialog;
import android.view.View;

class ActivityDismissClickListener implements View.OnClickListener {
    final TabbarActivity activity;
    private final Dialog dialog;

    ActivityDismissClickListener(TabbarActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startLoad(1008, 1008);
        dialog.dismiss();
    }
}
