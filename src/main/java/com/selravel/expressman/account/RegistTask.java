/*
 * Runs one registration request: doRequest is called with the success code, which is then posted
 * to RegistHandler; any exception posts the failure code instead, so the handler hears back on
 * success and failure alike.
 */
package com.selravel.expressman.account;

/**
 * 异步任务
 */
class RegistTask implements Runnable {
	final RegistActivity activity;
	private final int successWhat;
	private final int failWhat;
	
	/**
	 * 构造器
	 */
	RegistTask(final RegistActivity activity, final int successWhat,
		final int failWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failWhat = failWhat;
	}
	
	@Override
	public void run() {
		try {
			this.activity.doRequest(this.successWhat);
			this.activity.handler.sendMessage(this.activity.handler
				.obtainMessage(this.successWhat));
		} catch (final Exception e) {
			this.activity.handler.sendMessage(this.activity.handler
				.obtainMessage(this.failWhat));
		}
	}
	
}
