/*
 * Dismisses the dialog on every click, then acts on the button id given at construction. Only id 0
 * runs the confirm callback held by AppSettings, and any other id just closes the dialog.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;
    private final int buttonId;

    DialogConfirmListener(MainActivity activity, Dialog dialog, int buttonId) {
        this.activity = activity;
        this.dialog = dialog;
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        switch (buttonId) {
            case 0:
                // The callback may be unset, so it is checked before it is used.
                if (app.express.AppSettings.getConfirmCallback() != null) {
                    app.express.AppSettings.getConfirmCallback().onConfirm();
                }
                break;
        }
    }
}
