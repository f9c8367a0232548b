/*
 * Runs activity.loadData and then reports to the activity's handler: it sends successCode when
 * loadData returns and failCode if it throws any Exception.
 */
package com.selravel.expressman.order;

/**
 * 任务设置加载数据
 * 
 */
class HelpmeSetLoadTask implements Runnable {
	private final int successCode;
	private final int failCode;
	final HelpmeSetActivity activity;
	
	HelpmeSetLoadTask(HelpmeSetActivity activity, int successCode, int failCode) {
		this.activity = activity;
		this.successCode = successCode;
		this.failCode = failCode;
	}
	
	@Override
	public void run() {
		try {
			activity.loadData(successCode);
			// This is sent only after loadData finishes, so the handler sees the loaded data.
			activity.handler.sendMessage(activity.handler.obtainMessage(successCode));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(failCode));
			e.printStackTrace();
		}
	}
}
