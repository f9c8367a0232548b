/*
 * Click listener that closes the courier account book screen by finishing its activity.
 */
package com.selravel.expressman.account;

import android.view.View;

class AccountCloseClickListener implements View.OnClickListener {
    final CourierAccountBookActivity activity;

    AccountCloseClickListener(CourierAccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
