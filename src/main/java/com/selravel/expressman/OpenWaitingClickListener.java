/*
 * Dialog button handler on TabbarActivity: it dismisses the dialog and opens WaitingforActivity
 * for the activity's current order, passing the order id as "order_id" and the order type as
 * "fromType".
 */
package com.selravel.expressman;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.WaitingforActivity;

class OpenWaitingClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final TabbarActivity activity;

    OpenWaitingClickListener(TabbarActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, WaitingforActivity.class);
        // orderInfo must be set on the activity by the time of the click; both extras are read at
        // click time, not when the listener is built.
        intent.putExtra("order_id", activity.orderInfo.getOrderId());
        intent.putExtra("fromType", Integer.valueOf(activity.orderInfo.getOrderType()));
        activity.startActivity(intent);
    }
}
