/*
 * Closes PayActivity when the close control is tapped, without checking any payment state.
 */
package com.selravel.expressman.account;

import android.view.View;

class PayCloseClickListener implements View.OnClickListener {

    final PayActivity activity;

    PayCloseClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
