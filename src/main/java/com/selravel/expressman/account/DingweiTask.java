/*
 * Runs one step of the location screen's work off the calling thread. It then posts successWhat to
 * the activity's handler, or failWhat if processTask throws.
 */
package com.selravel.expressman.account;

class DingweiTask implements Runnable {

	final DingweiActivity activity;
	private final int successWhat;
	private final int failWhat;

	DingweiTask(DingweiActivity activity, int successWhat, int failWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failWhat = failWhat;
	}

	@Override
	public void run() {
		try {
			activity.processTask(successWhat);
			// The message is posted only after processTask returns, so the handler reads finished
			// results.
			activity.handler.sendMessage(activity.handler.obtainMessage(successWhat));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(failWhat));
		}
	}
}
