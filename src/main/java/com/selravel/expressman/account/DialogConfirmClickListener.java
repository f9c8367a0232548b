/*
 * Confirm button for a dialog shown by NewMainActivity; the dialog is always dismissed first, then
 * the type fixed at construction decides what else happens.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    final NewMainActivity activity;
    private final Dialog dialog;
    private final int type;

    DialogConfirmClickListener(NewMainActivity activity, Dialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        switch (type) {
            // Type 0 runs the logout callback registered in AppSettings, if one is set; any other
            // type only closes the dialog.
            case 0: {
                if (app.express.AppSettings.getLogoutCallback() != null) {
                    app.express.AppSettings.getLogoutCallback().onConfirm();
                }
                break;
            }
        }
    }
}
