/*
 * Performs one real-name request: doRequest runs with the success code, and that same code is then
 * posted; any exception, including a runtime one, posts the failure code instead.
 */
package com.selravel.expressman.account;

/**
 * 异步任务
 */
class RealNameAuthenticationTask implements Runnable {
	final RealNameAuthenticationActivity activity;
	private final int successWhat;
	private final int failWhat;
	
	/**
	 * 构造器
	 */
	RealNameAuthenticationTask(
		final RealNameAuthenticationActivity activity, final int successWhat,
		final int failWhat) {
		this.activity = activity;
		this.successWhat = successWhat;
		this.failWhat = failWhat;
	}
	
	@Override
	public void run() {
		try {
			// Because sending follows the call, a throwing doRequest never posts the success code.
			this.activity.doRequest(this.successWhat);
			this.activity.handler.sendMessage(this.activity.handler
				.obtainMessage(this.successWhat));
		} catch (final Exception e) {
			this.activity.handler.sendMessage(this.activity.handler
				.obtainMessage(this.failWhat));
		}
	}
	
}
