/*
 * Click listener that asks the courier account book activity to show its notice dialog with code
 * 1.
 */
package com.selravel.expressman.account;

import android.view.View;

class AccountReloadClickListener implements View.OnClickListener {
    final CourierAccountBookActivity activity;

    AccountReloadClickListener(CourierAccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showNoticeDialog(1);
    }
}
