/*
 * Runs processTask with the success code, which also picks the step, then posts that code. An
 * exception from the step posts the failure code instead.
 */
package com.selravel.expressman.account;

class CutImageTask implements Runnable {

	final CutImageActivity activity;
	private final int successWhat;
	private final int failWhat;

	CutImageTask(CutImageActivity activity, int successWhat, int failWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failWhat = failWhat;
	}

	@Override
	public void run() {
		try {
			activity.processTask(successWhat);
			activity.handler.sendMessage(activity.handler.obtainMessage(successWhat));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(failWhat));
		}
	}
}
