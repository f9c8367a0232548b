/*
 * Finishes CallExpressActivity whenever the view this listener is set on is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

class CallExpressCloseListener implements View.OnClickListener {
    final CallExpressActivity activity;

    CallExpressCloseListener(CallExpressActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
