/*
 * Handles the main action button on the order detail screen, choosing the action by order state.
 * State -1 starts request 1008, whose handler continues with 1011. States 0 and 3 open
 * LookThroughActivity with the order's image URLs and text items, or start request 1012 when there
 * are none. Other states do nothing.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class OrderActionClickListener implements View.OnClickListener {
	final WebOffcialOrderDetailActivity activity;

	OrderActionClickListener(WebOffcialOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while loadingBar is visible, so a second tap cannot start an
		// overlapping request.
		if (activity.loadingBar.getVisibility() == View.GONE) {
			// getOrderState must be numeric here or Integer.valueOf throws; the handler hides the
			// bottom bar when the state is empty.
			switch (Integer.valueOf(activity.orderInfo.getOrderState())) {
			case -1:
				activity.startRequest(1008, 1001);
				break;
			case 0:
				// Example: imageCount 0 with two text items still opens the review screen, while 0
				// images with a null or empty list starts request 1012.
				if (activity.orderInfo.getImageCount() > 0 || (activity.orderInfo.getTextInfos() != null && activity.orderInfo.getTextInfos().size() > 0)) {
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
			case 3:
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
			default:
				break;
			}
		}
	}
}
