/*
 * Runs activity.doTask with a code and then sends that code to the activity's handler, or sends
 * errorWhat if doTask throws; the exception itself is discarded.
 */
package com.selravel.expressman.order;

/**
 * 后台任务
 * 
 */
class LookThroughLoadTask implements Runnable {
	private final int what;
	private final int errorWhat;
	final LookThroughActivity activity;
	
	LookThroughLoadTask(LookThroughActivity activity, int what, int errorWhat) {
		this.activity = activity;
		this.what = what;
		this.errorWhat = errorWhat;
	}
	
	@Override
	public void run() {
		try {
			activity.doTask(what);
			activity.handler.sendMessage(activity.handler.obtainMessage(what));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(errorWhat));
		}
	}
}
