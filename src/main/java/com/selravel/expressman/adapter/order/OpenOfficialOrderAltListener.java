/*
 * Opens the web order detail page, passing the order id under "order_id", when the second block of
 * an OrderListAdapter row is tapped.
 */
package com.selravel.expressman.adapter.order;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.WebOffcialOrderDetailActivity;

/**
 * 打开详情
 */
class OpenOfficialOrderAltListener implements
		View.OnClickListener {

	final OrderListAdapter adapter;
	private final int position;

	OpenOfficialOrderAltListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Orders of type "user" are ignored here; their detail screen opens only through
		// OrderActionClickListener.
		if ("user".equals(adapter.items.get(position).getType())) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(adapter.context, WebOffcialOrderDetailActivity.class);
		intent.putExtra("order_id", adapter.items.get(position).getOrderId());
		adapter.context.startActivity(intent);
	}

}
