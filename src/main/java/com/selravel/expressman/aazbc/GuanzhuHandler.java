package com.selravel.expressman.aazbc;

import android.os.Handler;
import android.os.Message;

/**
 * 1 carries the picked region: it is shown in the address field and marks the region as picked.
 */
class GuanzhuHandler extends Handler {
	final GuanzhuWeixinActivity activity;

	GuanzhuHandler(GuanzhuWeixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.addressView.setText((String) msg.obj);
			activity.cityPicked = true;
		}
	}
}
