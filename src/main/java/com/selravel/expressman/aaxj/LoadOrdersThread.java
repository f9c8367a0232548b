/*
 * Worker job for the new courier order screen. fetchData(method) runs off the main thread and
 * fills the activity's fields, then messageHandler receives the method code, so the result is read
 * only after the call returned.
 */
package com.selravel.expressman.aaxj;

class LoadOrdersThread implements Runnable {

	final NewCourierCurrentOrderActivity activity;
	private final int method;
	private final int failureWhat;

	LoadOrdersThread(NewCourierCurrentOrderActivity activity, int method, int failureWhat) {
		this.activity = activity;
		this.method = method;
		this.failureWhat = failureWhat;
	}

	@Override
	public void run() {
		// The method code is also the success message; any failure posts failureWhat.
		try {
			activity.fetchData(method);
			activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(method));
		} catch (Exception e) {
			e.printStackTrace();
			activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(failureWhat));
		}
	}
}
