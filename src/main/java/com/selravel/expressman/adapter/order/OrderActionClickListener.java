/*
 * Handles taps on an order row's main button from OrderListAdapter. Depending on the adapter's
 * mode, it either opens the order's detail page or asks the help-me fragment held by AppSettings
 * to grab the order.
 */
package com.selravel.expressman.adapter.order;

import android.content.Intent;
import android.view.View;

import app.express.AppSettings;

import com.selravel.expressman.order.OrderDetailsActivity;
import com.selravel.expressman.order.WebOffcialOrderDetailActivity;

/**
 * 抢单操作
 */
class OrderActionClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final int position;

	OrderActionClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// In mode 1, statuses 1 and -3, whose button reads 查看订单, open the detail page and any
		// other status hands the position to the order handler. Mode 2 always opens the detail page.
		switch (adapter.mode) {
		case 1:
			if (adapter.items.get(position).getStatus() == 1 || adapter.items.get(position).getStatus() == -3) {
				Intent intent = new Intent();
				// Orders of type "user" open the native detail screen, and every other type opens
				// the web page.
				if ("user".equals(adapter.items.get(position).getType())) {
					intent.setClass(adapter.context, OrderDetailsActivity.class);
				} else {
					intent.setClass(adapter.context, WebOffcialOrderDetailActivity.class);
				}
				intent.putExtra("order_id", adapter.items.get(position).getOrderId());
				intent.putExtra("other", true);
				adapter.context.startActivity(intent);
				break;
			}
			// Reached for every mode-1 status except 1 and -3. The handler receives the list
			// position rather than the order, together with the global grab setting.
			AppSettings.getHelpmeFragment().grabOrder(AppSettings.isGrabEnabled(), position);
			break;
		case 2:
			Intent intent = new Intent();
			if ("user".equals(adapter.items.get(position).getType())) {
				intent.setClass(adapter.context, OrderDetailsActivity.class);
			} else {
				intent.setClass(adapter.context, WebOffcialOrderDetailActivity.class);
			}
			intent.putExtra("order_id", adapter.items.get(position).getOrderId());
			intent.putExtra("other", true);
			adapter.context.startActivity(intent);
			break;
		// An adapter built with any other mode, including the default -1, makes the button do
		// nothing.
		default:
			break;
		}
	}

}
