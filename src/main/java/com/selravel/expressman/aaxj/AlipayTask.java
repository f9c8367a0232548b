/*
 * Same flow as AlipayRunnable, but for GetTopayActivity. pay blocks on this runnable's thread, and
 * its raw result reaches the handler as message 2.
 */
package com.selravel.expressman.aaxj;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {

	final GetTopayActivity activity;
	private final String payInfo;

	AlipayTask(GetTopayActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		// The raw result string goes to the handler as message 2.
		String result = new PayTask(activity).pay(payInfo);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
