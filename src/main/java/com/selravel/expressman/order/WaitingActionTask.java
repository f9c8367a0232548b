/*
 * Runs activity.handleRequest(successCode) for WaitingforActivity and reports through its handler:
 * successCode when the call returns, or failureCode when it throws.
 */
package com.selravel.expressman.order;

class WaitingActionTask implements Runnable {
	private final int successCode;
	private final int failureCode;
	final WaitingforActivity activity;

	WaitingActionTask(WaitingforActivity activity, int successCode, int failureCode) {
		this.activity = activity;
		this.successCode = successCode;
		this.failureCode = failureCode;
	}

	@Override
	public void run() {
		try {
			activity.handleRequest(successCode);
			activity.handler.sendMessage(activity.handler.obtainMessage(successCode));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(failureCode));
			e.printStackTrace();
		}
	}
}
