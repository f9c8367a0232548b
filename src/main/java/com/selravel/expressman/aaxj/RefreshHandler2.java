package com.selravel.expressman.aaxj;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import util.ScreenUtil;

/**
 * Result of grabbing an order (1012), or a failed request (1001).
 */
class RefreshHandler2 extends Handler {

	final NewCourierCurrentOrderActivity activity;

	RefreshHandler2(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The list takes clicks again whatever the result.
		ScreenUtil.setClickEnabled(true);
		activity.progressBar.setVisibility(View.GONE);
		if (msg.what == 1001) {
			activity.showNetworkPoorToast();
		} else if (activity.courierInfoResponse == null) {
			activity.showNetworkErrorToast();
		} else if (activity.courierInfoResponse.isSuccess()) {
			// The grabbed order now opens instead of being offered, so the list is reloaded.
			activity.showToast("抢单成功！");
			activity.loadOrders(1002, 1001);
		} else {
			activity.showToast(activity.courierInfoResponse.getMessage());
		}
	}
}
