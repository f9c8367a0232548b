package com.selravel.expressman.aazbc;

/**
 * Runs loadData for the given code and posts that code; any exception posts failureWhat instead.
 */
class LoadRunnable implements Runnable {
	final NearSchoolActivity activity;
	private final int successWhat;
	private final int failureWhat;

	LoadRunnable(NearSchoolActivity activity, int successWhat, int failureWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failureWhat = failureWhat;
	}

	@Override
	public void run() {
		try {
			activity.loadData(successWhat);
			activity.handler.sendMessage(activity.handler.obtainMessage(successWhat));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(failureWhat));
		}
	}
}
