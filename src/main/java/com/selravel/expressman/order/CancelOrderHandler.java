/*
 * Drives the two-step cancel flow in CancelOrderActivity from message codes. 1008 ends step one:
 * without a token it reports a network error, otherwise it starts step two with codes 1002/1001.
 * 1002 shows the cancel result and either returns to the caller or sends the user to login, and
 * 1001 reports a poor network.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

class CancelOrderHandler extends Handler {
	final CancelOrderActivity activity;

	CancelOrderHandler(CancelOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1008:
			if (activity.token == null) {
				activity.progressBar.setVisibility(View.GONE);
				activity.showNetworkErrorToast();
			} else {
				activity.showLoading(1002, 1001);
			}
			break;
		case 1002:
			activity.progressBar.setVisibility(View.GONE);
			if (activity.cancelResult != null) {
				activity.showToast(activity.cancelResult.getResultMessage());
				if (activity.cancelResult.isSuccess()) {
					Intent intent = new Intent(activity,
							OrderDetailsActivity.class);
					intent.putExtra("order_id", activity.orderId);
					// Hands the order id back to the calling screen under result code 1001 before
					// closing.
					activity.setResult(1001, intent);
					activity.finish();
				} else {
					// Only an explicit false login state opens the login screen; a null state
					// leaves the user here.
					if (activity.cancelResult.getLoginState() != null
							&& !activity.cancelResult.getLoginState()) {
						Intent intent = new Intent(activity,
								LoginActivity.class);
						activity.startActivity(intent);
					}
				}
			} else {
				activity.showNetworkErrorToast();
			}
			break;
		case 1001:
			activity.progressBar.setVisibility(View.GONE);
			activity.showNetworkPoorToast();
			break;
		default:
			break;
		}
	}
}
