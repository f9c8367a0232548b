/*
 * Handles a dialog option button on the detail screen, with the action fixed by the caller. Action
 * 0 follows the same test as the main button's audit path: it opens LookThroughActivity when the
 * order has images or text items, and otherwise starts request 1012. Action 1 opens
 * RealNameAuthenticationActivity. The dialog is dismissed afterwards for every action value,
 * including unknown ones.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.RealNameAuthenticationActivity;

import java.io.Serializable;

class OrderDialogOptionClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final int action;
	final WebOffcialOrderDetailActivity activity;

	OrderDialogOptionClickListener(WebOffcialOrderDetailActivity activity, int action, Dialog dialog) {
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 0:
			if (activity.orderInfo.getImageCount() != 0 || (activity.orderInfo.getTextInfos() != null && activity.orderInfo.getTextInfos().size() > 0)) {
				Intent excIntent = new Intent(activity, LookThroughActivity.class);
				excIntent.putExtra("order_id", activity.orderId);
				excIntent.putExtra("example_note", activity.orderInfo.getExampleNote());
				excIntent.putExtra("urls", (Serializable) activity.orderInfo.getImageUrls());
				excIntent.putExtra("textinfos", (Serializable) activity.orderInfo.getTextInfos());
				activity.startActivity(excIntent);
			} else {
				activity.startRequest(1012, 1001);
			}
			break;
		case 1:
			Intent popupIntent = new Intent(activity, RealNameAuthenticationActivity.class);
			activity.startActivity(popupIntent);
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
