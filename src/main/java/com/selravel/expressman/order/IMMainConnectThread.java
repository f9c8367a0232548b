/*
 * Calls AppSession.getInstance().refresh() on its own thread, so once the thread is started the
 * work runs off the caller's thread.
 */
package com.selravel.expressman.order;

/**
 * 后台刷新会话
 * 
 */
class IMMainConnectThread extends Thread {
	final IMMainActivity.ConnectionListener owner;
	
	IMMainConnectThread(IMMainActivity.ConnectionListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		app.chat.AppSession.getInstance().refresh();
	}
}
