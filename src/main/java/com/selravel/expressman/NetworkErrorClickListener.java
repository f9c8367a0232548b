/*
 * Click handler for the welcome screen's no-network dialog: it shows a toast, then ends the
 * process with exit status 1.
 */
package com.selravel.expressman;

import android.app.Dialog;
import android.view.View;

class NetworkErrorClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final WelcomeActivity activity;

    NetworkErrorClickListener(WelcomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("\u7F51\u7EDC\u672A\u6253\u5F00\uFF0C\u9000\u51FA\u8F6F\u4EF6\u3002");
        System.exit(1);
        dialog.dismiss();
    }
}
