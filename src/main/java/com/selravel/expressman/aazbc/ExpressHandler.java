/*
 * Main-thread handler for the courier list reply. It runs on every message and updates the
 * activity's list, empty image and refresh state.
 */
package com.selravel.expressman.aazbc;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.adapter.zbc.ExpressAdapter;

import java.util.ArrayList;

import model.ExpressCompany;
import model.ExpressListResult;

/**
 * 0 shows the loaded couriers, or the empty image when there are none; -1 toasts a poor network.
 */
class ExpressHandler extends Handler {
	final NewSendExpressActivity activity;

	ExpressHandler(NewSendExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The progress layout is hidden for every message, success or failure.
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			ExpressListResult result = (ExpressListResult) msg.obj;
			// A 0 message with a null reply counts as a network error and leaves the current list
			// untouched.
			if (result == null) {
				activity.showNetworkErrorToast();
				break;
			}
			// The list and its adapter are created on the first usable reply and reused
			// afterwards, so the adapter keeps wrapping the same list.
			if (activity.items == null) {
				activity.items = new ArrayList<ExpressCompany>();
				activity.adapter = new ExpressAdapter(activity, activity.items);
				activity.listView.setAdapter(activity.adapter);
			}
			// Each reply replaces the whole list; a null courier list leaves it empty.
			activity.items.clear();
			if (result.getExpressList() != null) {
				activity.items.addAll(result.getExpressList());
			}
			// The empty image shows only when the list ends up with zero couriers.
			activity.emptyImage.setVisibility(activity.items.size() == 0 ? View.VISIBLE : View.GONE);
			activity.adapter.notifyDataSetChanged();
			break;
		case -1:
			activity.showNetworkPoorToast();
			break;
		}
		// Ends the pull-to-refresh animation for any message code.
		activity.listView.stopRefresh();
	}
}
