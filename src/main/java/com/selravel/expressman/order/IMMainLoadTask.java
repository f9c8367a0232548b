/*
 * Calls fetchConversations with the given code and then sends that same code to uiHandler; any
 * Exception sends 1001 instead, which IMMainHandler shows as a load error.
 */
package com.selravel.expressman.order;

/**
 * 数据加载任务
 * 
 */
class IMMainLoadTask implements Runnable {
	final IMMainActivity activity;
	private final int what;
	
	IMMainLoadTask(IMMainActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}
	
	@Override
	public void run() {
		try {
			activity.fetchConversations(what);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(what));
		} catch (Exception e) {
			e.printStackTrace();
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1001));
		}
	}
}
