/*
 * On click, starts RealNameAuthenticationActivity and then dismisses the dialog this listener was
 * built with.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RealNameClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final CourierAccountBookActivity activity;

    RealNameClickListener(CourierAccountBookActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent1 = new Intent(activity, RealNameAuthenticationActivity.class);
        activity.startActivity(intent1);
        // startActivity only asks for the launch, so the dialog still closes on this screen after
        // the call.
        dialog.dismiss();
    }
}
