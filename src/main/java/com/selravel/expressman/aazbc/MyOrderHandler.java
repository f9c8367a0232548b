/*
 * Main-thread handler for order page replies from LoadOrdersRunnable. It keeps the activity's
 * order list, page index, empty and sign-in views, and the list's refresh and load-more state in
 * step with each reply.
 */
package com.selravel.expressman.aazbc;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.adapter.zbc.OrderAdapter;

import java.util.ArrayList;

import model.OrderItem;
import model.OrderPageResponse;

/**
 * 1002 shows a first page (or the empty view), 1003 appends a later page, 1005 and a lost sign-in
 * show the login prompt, 1001 is a failed request.
 */
class MyOrderHandler extends Handler {
	final NewMyOrderActivity activity;

	MyOrderHandler(NewMyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Clears loading for every reply code, success or not.
		activity.loading = false;
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 1002:
		case 1003:
			OrderPageResponse page = (OrderPageResponse) msg.obj;
			// A null page counts as a network error; orders and pageIndex stay as they were.
			if (page == null) {
				activity.showNetworkErrorToast();
			} else if (!page.isSuccess()) {
				// A refused reply whose isLoggedIn is false shows the login prompt instead of the
				// server message.
				if (!page.isLoggedIn()) {
					activity.unloginLayout.setVisibility(View.VISIBLE);
				} else {
					activity.showToast(page.getMessage());
				}
			} else {
				// The list and adapter are created on the first successful page and reused
				// afterwards.
				if (activity.orders == null) {
					activity.orders = new ArrayList<OrderItem>();
					activity.adapter = new OrderAdapter(activity, activity.orders);
					activity.listView.setAdapter(activity.adapter);
				}
				// Only a first page clears the list; a 1003 page is appended, so 10 orders plus a
				// page of 10 gives 20.
				if (msg.what == 1002) {
					activity.orders.clear();
				}
				if (page.getOrders() != null) {
					activity.orders.addAll(page.getOrders());
				}
				// pageIndex advances only on success. arg1 is the page the request used, so after
				// page 2 arrives the next load asks for page 3.
				activity.pageIndex = msg.arg1;
				activity.unloginLayout.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(activity.orders.size() == 0 ? View.VISIBLE : View.GONE);
				// Load-more is switched off once the server reports the last page.
				activity.listView.setPullLoadEnable(!page.isLastPage());
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 1005:
			activity.unloginLayout.setVisibility(View.VISIBLE);
			break;
		case 1001:
			activity.showNetworkPoorToast();
			break;
		}
		// Both the refresh and load-more indicators stop for every message, including failures.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
