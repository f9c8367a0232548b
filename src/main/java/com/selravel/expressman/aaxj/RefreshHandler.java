/*
 * Main-thread handler that shows a loaded page of the courier's orders, read from orderListResult.
 * Each message first stops every loading indicator. Failures then toast and return before the list
 * is touched.
 */
package com.selravel.expressman.aaxj;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import adapter.OrderListAdapter;
import model.OrderItem;
import model.OrderPageResponse;

/**
 * Shows a loaded page of the courier's orders: 1002 starts the list over, 1003 appends the next
 * page, 1001 is a failed load.
 */
class RefreshHandler extends Handler {

	final CourierCurrentOrderActivity activity;

	RefreshHandler(CourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.GONE);
		activity.orderList.stopRefresh();
		activity.orderList.stopLoadMore();
		if (msg.what == 1001) {
			activity.showNetworkPoorToast();
			return;
		}
		OrderPageResponse page = activity.orderListResult;
		if (page == null) {
			activity.showNetworkErrorToast();
			return;
		}
		// A 1003 page arriving before any list exists also starts a fresh list and adapter, so
		// orders is never null below.
		if (msg.what == 1002 || activity.orders == null) {
			activity.orders = new ArrayList<OrderItem>();
			activity.refreshHelperAlt = new OrderListAdapter(activity, activity.orders);
			activity.orderList.setAdapter(activity.refreshHelperAlt);
		}
		List<OrderItem> items = page.getOrders();
		if (items != null) {
			activity.orders.addAll(items);
		}
		activity.refreshHelperAlt.notifyDataSetChanged();
		activity.listState = 1;
		// The empty view shows only when the list is still empty after appending, e.g. a 1002 page
		// with no orders.
		activity.noOrderLayout.setVisibility(activity.orders.isEmpty() ? View.VISIBLE : View.GONE);
		// Load more stays off once the server reports the last page.
		activity.orderList.setPullLoadEnable(!page.isLastPage());
	}
}
