/*
 * Performs one send-express request through requestData(successWhat) and then posts successWhat to
 * the activity's handler, or posts failureWhat and prints the stack trace if anything in the try
 * throws; built with 1009 and 1001, a good request delivers 1009.
 */
package com.selravel.expressman.order;

import android.os.Message;

/** 使用线程加载捎快递 */
class SendExpressLoadThread implements Runnable {
	
	final SendExpressActivity activity;
	
	private final int successWhat;
	private final int failureWhat;
	
	SendExpressLoadThread(SendExpressActivity activity, int successWhat, int failureWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failureWhat = failureWhat;
	}
	
	@Override
	public void run() {
		Message msg;
		try {
			activity.requestData(successWhat);
			msg = activity.handler.obtainMessage(successWhat);
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			msg = activity.handler.obtainMessage(failureWhat);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
