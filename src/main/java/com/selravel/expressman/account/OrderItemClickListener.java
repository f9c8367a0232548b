/*
 * Opens the order detail page for a tapped list row, passing that item's id as the order_id extra.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.WebOffcialOrderDetailActivity;
import com.selravel.expressman.lib.PLA_AdapterView;

class OrderItemClickListener implements PLA_AdapterView.OnItemClickListener {
    final MainActivity activity;

    OrderItemClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        Intent detail = new Intent(this.activity, WebOffcialOrderDetailActivity.class);
        // Positions are shifted by two relative to listItems, so position 2 maps to index 0.
        detail.putExtra("order_id", this.activity.listItems.get(position - 2).getId());
        this.activity.startActivity(detail);
    }
}
