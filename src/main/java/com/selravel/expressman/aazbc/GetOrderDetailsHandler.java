/*
 * Main-thread handler for the order detail reply. It hides the progress bar on every message, then
 * shows the order or a toast.
 */
package com.selravel.expressman.aazbc;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import model.OrderDetailResult;

/**
 * 1002 shows the loaded order, or the server's message when it refused; 1001 is a failed request.
 */
class GetOrderDetailsHandler extends Handler {
	final GetOrderDetailsActivity activity;

	GetOrderDetailsHandler(GetOrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The progress bar goes away whatever the outcome, including unknown codes.
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1002:
			OrderDetailResult result = (OrderDetailResult) msg.obj;
			// A null reply means the request gave no parsable result, so a network toast is shown.
			if (result == null) {
				Toast.makeText(activity, "【网络异常】请检查网络是否连接！", Toast.LENGTH_SHORT).show();
			} else if (!result.isSuccess() || result.getOrder() == null) {
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				activity.fillData(result.getOrder());
			}
			break;
		// Posted when the load task threw.
		case 1001:
			Toast.makeText(activity, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
