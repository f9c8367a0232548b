/*
 * Runs the order-details request off the main thread and reports the outcome to the activity's
 * handler as a message whose what is the success code, or the failure code if anything in the try
 * throws.
 */
package com.selravel.expressman.order;

import android.os.Message;

/** 通过线程加载订单 */
class OrderDetailsLoadThread extends Thread {
	
	final OrderDetailsActivity activity;
	
	private final int successWhat;
	private final int failureWhat;
	
	OrderDetailsLoadThread(OrderDetailsActivity activity, int successWhat, int failureWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failureWhat = failureWhat;
	}
	
	@Override
    public void run() {
        Message msg;
        try {
        	// The success code is also passed to sendRequest, and the success message goes out
        	// only after that call returns.
        	activity.sendRequest(successWhat);
            msg = activity.handler.obtainMessage(successWhat);
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            msg = activity.handler.obtainMessage(failureWhat);
            activity.handler.sendMessage(msg);
        }
    }
	
}
