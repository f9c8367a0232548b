/*
 * Runs a numbered background task on the activity, then posts that same number to messageHandler
 * on success. On any exception it posts 1001 instead, so the handler reacts on its own thread.
 */
package com.selravel.expressman.order;

/** 后台任务执行器	*/
class TaskRunnable implements Runnable {

	final ChattingRoomActivity activity;
	private final int requestCode;

	TaskRunnable(ChattingRoomActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		try {
			activity.runBackgroundTask(requestCode);
			activity.messageHandler.sendMessage(activity.messageHandler
					.obtainMessage(requestCode));
		} catch (Exception e) {
			e.printStackTrace();
			activity.messageHandler.sendMessage(activity.messageHandler
					.obtainMessage(1001));
		}
	}
}
