package com.selravel.expressman.aaxj;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import util.ScreenUtil;

/**
 * Results of the courier's actions: 1012 grabbing an order, 1011 stopping taking orders, 1001 a
 * failed request.
 */
class ResultHandler extends Handler {

	final CourierCurrentOrderActivity activity;

	ResultHandler(CourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The list takes clicks again whatever the result.
		ScreenUtil.setClickEnabled(true);
		activity.progressBar.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
		if (msg.what == 1001) {
			activity.showNetworkPoorToast();
		} else if (activity.resultBean == null) {
			activity.showNetworkErrorToast();
		} else if (!activity.resultBean.isSuccess()) {
			activity.showToast(activity.resultBean.getMessage());
		} else if (msg.what == 1011) {
			activity.showToast("已停止接单");
			activity.finish();
		} else if (msg.what == 1012) {
			// The grabbed order now opens instead of being offered, so the list is reloaded.
			activity.showToast("抢单成功！");
			activity.fetchOrders(1002, 1001);
		}
	}
}
