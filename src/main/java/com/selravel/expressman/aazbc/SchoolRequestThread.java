package com.selravel.expressman.aazbc;

/**
 * Runs submitSchool for the action and posts the action; any exception posts the failure code.
 */
class SchoolRequestThread implements Runnable {
	final ApplySchoolActivity activity;
	private final int action;
	private final int failureWhat;

	SchoolRequestThread(ApplySchoolActivity activity, int action, int failureWhat) {
		this.activity = activity;
		this.action = action;
		this.failureWhat = failureWhat;
	}

	@Override
	public void run() {
		try {
			activity.submitSchool(action);
			activity.handler.sendMessage(activity.handler.obtainMessage(action));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(failureWhat));
		}
	}
}
