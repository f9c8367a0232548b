/*
 * Click listener that dismisses the dialog it was built with; onClick does nothing to the
 * activity.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

class AccountDialogDismissListener implements View.OnClickListener {
    /**
     * The dialog this listener closes, fixed at construction.
     */
    private final Dialog dialog;
    final CourierAccountBookActivity activity;

    AccountDialogDismissListener(CourierAccountBookActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
