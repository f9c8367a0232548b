/*
 * Click handler for the first action view of an OrderListAdapter2 row. Depending on the adapter's
 * mode and the order's status, it either opens OrderDetailsActivity for the order id with "other"
 * set to true, or hands the row position to the fragment held by AppSettings.
 */
package com.selravel.expressman.adapter.order;

import android.content.Intent;
import android.view.View;

import app.express.AppSettings;

import com.selravel.expressman.order.OrderDetailsActivity;

class OrderListClickListener implements View.OnClickListener {
    private final int position;
    final OrderListAdapter2 adapter;

    OrderListClickListener(OrderListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // In any mode other than 1 or 2, the click does nothing.
        switch(this.adapter.mode) {
        case 1:
            // In mode 1, statuses 1 and -3, whose button reads 查看订单, open the details. Every
            // other status tries to grab the order, and it passes the list position rather than
            // the order id.
            if(this.adapter.orders.get(this.position).getStatus() == 1 || this.adapter.orders.get(this.position).getStatus() == -3) {
                intent = new Intent();
                intent.setClass(this.adapter.context, OrderDetailsActivity.class);
                intent.putExtra("order_id", this.adapter.orders.get(this.position).getOrderId());
                intent.putExtra("other", true);
                this.adapter.context.startActivity(intent);
            } else {
                AppSettings.getConvenientBringFragment().onOrderClick(AppSettings.isGrabEnabled(), this.position);
            }
            break;
        case 2:
            // Mode 2 ignores status and always opens the details, with the same extras as the mode
            // 1 view case.
            intent = new Intent();
            intent.setClass(this.adapter.context, OrderDetailsActivity.class);
            intent.putExtra("order_id", this.adapter.orders.get(this.position).getOrderId());
            intent.putExtra("other", true);
            this.adapter.context.startActivity(intent);
        }

    }
}
