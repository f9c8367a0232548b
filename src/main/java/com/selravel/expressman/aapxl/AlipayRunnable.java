/*
 * Runs the Alipay payment for a prepared order string and passes the raw result to
 * GetExpressActivity's handler. pay blocks until the payment flow ends, so this must run off the
 * UI thread.
 */
package com.selravel.expressman.aapxl;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {

	final GetExpressActivity activity;
	private final String orderInfo;

	AlipayRunnable(GetExpressActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// The raw result string goes to the handler as message 2.
		String result = new PayTask(activity).pay(orderInfo);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
