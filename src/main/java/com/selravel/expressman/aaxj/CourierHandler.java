/*
 * Worker code stores each reply in an activity field (orderPageResult, statusCode,
 * courierInfoResponse) and sends only the code, so the field must be set before the message goes
 * out. Every message first hides both loading views and ends any refresh or load-more in progress.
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
import util.ApiConfig;

/**
 * Loads of the courier list screen: 1002/1003 a page of orders, 1008 the courier's status, 1011
 * stopping taking orders, 1001 a failed load.
 */
class CourierHandler extends Handler {

	final NewCourierCurrentOrderActivity activity;

	CourierHandler(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingView.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.GONE);
		activity.orderListView.stopRefresh();
		activity.orderListView.stopLoadMore();
		switch (msg.what) {
		case 1001:
			activity.showNetworkPoorToast();
			break;
		case 1002:
		case 1003:
			OrderPageResponse page = activity.orderPageResult;
			if (page == null) {
				activity.showNetworkErrorToast();
				break;
			}
			// 1002 starts a new list and adapter, and 1003 appends. Example: ten shown orders plus
			// a ten-order 1003 page give twenty, while a ten-order 1002 page gives ten.
			if (msg.what == 1002 || activity.orders == null) {
				activity.orders = new ArrayList<OrderItem>();
				activity.listAdapter = new OrderListAdapter(activity, activity.orders);
				activity.orderListView.setAdapter(activity.listAdapter);
			}
			List<OrderItem> items = page.getOrders();
			// A page with a null list adds nothing, but the adapter and the empty view are still
			// refreshed.
			if (items != null) {
				activity.orders.addAll(items);
			}
			activity.listAdapter.notifyDataSetChanged();
			activity.emptyOrderView.setVisibility(activity.orders.isEmpty() ? View.VISIBLE : View.GONE);
			// Load-more stays enabled until the reply marks the last page.
			activity.orderListView.setPullLoadEnable(!page.isLastPage());
			break;
		case 1008:
			// A status other than the taking-orders one means no new orders are pushed.
			if (activity.statusCode != null && !activity.statusCode.equals(ApiConfig.ORDER_STATUS)) {
				activity.showToast("您已停止接单，新订单将不会推送给您");
			}
			break;
		case 1011:
			if (activity.courierInfoResponse == null) {
				activity.showNetworkErrorToast();
			} else if (activity.courierInfoResponse.isSuccess()) {
				activity.showToast("已停止接单");
				// The screen closes only when the stop succeeded; a failure keeps it open and
				// shows the server's message.
				activity.finish();
			} else {
				activity.showToast(activity.courierInfoResponse.getMessage());
			}
			break;
		}
	}
}
