/*
 * Runs one profile request: requestProfile is called with the success code, which is then posted
 * to the activity's handler; any exception posts the failure code instead.
 */
package com.selravel.expressman.account;

/**
 * 异步任务
 */
class PersonalInformationTask implements Runnable {
	final PersonalInformationActivity activity;
	private final int successWhat;
	private final int failWhat;
	
	/**
	 * 构造器
	 */
	PersonalInformationTask(
		final PersonalInformationActivity activity, final int successWhat,
		final int failWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failWhat = failWhat;
	}
	
	@Override
	public void run() {
		try {
			// The message is sent only after requestProfile returns, so the handler runs after the
			// request call has finished.
			this.activity.requestProfile(this.successWhat);
			this.activity.handler.sendMessage(this.activity.handler
				.obtainMessage(this.successWhat));
		} catch (final Exception e) {
			this.activity.handler.sendMessage(this.activity.handler
				.obtainMessage(this.failWhat));
		}
	}
	
}
