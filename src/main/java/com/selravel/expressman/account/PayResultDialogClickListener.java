/*
 * Closes the payment result dialog and finishes PayActivity only when the message is the exact
 * success text PayHandler passes to showPayResult; other results leave the screen open.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

class PayResultDialogClickListener implements View.OnClickListener {

    final PayActivity activity;
    private final Dialog dialog;
    private final String message;

    PayResultDialogClickListener(PayActivity activity, Dialog dialog, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if ("支付成功！".equals(message)) {
            activity.finish();
        }
    }
}
