/*
 * Runs submitWithdraw for the given step off the UI thread and posts that step's code to the
 * activity's handler. Any exception posts the failure code instead, with nothing logged.
 */
package com.selravel.expressman.account;

class CourierCashoutTask implements Runnable {

	final CourierCashoutActivity activity;
	private final int successWhat;
	private final int failWhat;

	CourierCashoutTask(CourierCashoutActivity activity, int successWhat, int failWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failWhat = failWhat;
	}

	@Override
	public void run() {
		try {
			activity.submitWithdraw(successWhat);
			activity.handler.sendMessage(activity.handler.obtainMessage(successWhat));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(failWhat));
		}
	}
}
