/*
 * Turns the result of a page load into BroReturnsActivity's list and header state. Code 1001 marks
 * a failed load; 1002 (first page) and 1011 (later page) share one path that reads
 * activity.result, replaces or extends returnItems and chooses between the list, the empty view, a
 * toast or the login screen. Only page one reads the amount and creates and starts a ConfigHelper
 * with it.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

import helper.ConfigHelper;

class BroReturnsHandler extends Handler {
	final BroReturnsActivity activity;

	BroReturnsHandler(BroReturnsActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// A failed load just ends the refresh/load-more state and hides the progress bar, leaving
		// the items as they were.
		case 1001:
			activity.listView.stopRefreshAndLoadMore();
			activity.progressBar.setVisibility(View.GONE);
			break;
		case 1002:
		case 1011:
			activity.listView.stopRefreshAndLoadMore();
			if (activity.result != null) {
				if (activity.result.isSuccess()) {
					if (activity.result.isLastPage()) {
						activity.listView.setPullLoadEnable(false);
					}
					if (activity.result.getCount() != null && Integer.valueOf(activity.result.getCount()) > 0
							) {
						if (activity.page == 1) {
							activity.amount = Float.valueOf(activity.result.getAmount());
							activity.countdown = new ConfigHelper(
									ConfigHelper.computeDuration(activity.amount, 20),
									20L, activity.headerText1, activity.amount);
							activity.countdown.start();
						}
						activity.extraItems = activity.result.getList();
						if (activity.extraItems != null) {
							// Page one replaces the list and later pages append, so page 2's items
							// follow page 1's.
							if (activity.page == 1) {
								activity.returnItems.clear();
							}
							activity.returnItems.addAll(activity.extraItems);
							activity.adapter.notifyDataSetChanged();
						}
						activity.headerText2.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.GONE);
					} else {
						// No items: on page one the empty view is shown, otherwise the user is
						// told there is no more data.
						if (activity.page == 1) {
							activity.headerText2.setVisibility(View.VISIBLE);
							activity.emptyView.setVisibility(View.VISIBLE);
						} else {
							activity.showToast("没有更多数据了！");
						}
					}
				} else {
					if (activity.result.getMessage() != null) {
						activity.showToast(activity.result.getMessage());
					}
					if (!activity.result.isLogin()) {
						activity
								.startActivity(new Intent(activity, LoginActivity.class));
					}
				}
			} else {
				activity.showNoDataToast();
			}
			activity.progressBar.setVisibility(View.GONE);
			break;
		}
	}
}
