/*
 * Handles taps on the first block of an OrderListAdapter row by opening the web detail page for
 * that position's order, with its id under "order_id".
 */
package com.selravel.expressman.adapter.order;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.WebOffcialOrderDetailActivity;

/**
 * 点打开详情
 */
class OpenOfficialOrderListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final int position;

	OpenOfficialOrderListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Tapping a "user" order does nothing, because this listener only opens the web page used
		// for the other order types.
		if ("user".equals(adapter.items.get(position).getType())) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(adapter.context, WebOffcialOrderDetailActivity.class);
		intent.putExtra("order_id", adapter.items.get(position).getOrderId());
		adapter.context.startActivity(intent);
	}

}
