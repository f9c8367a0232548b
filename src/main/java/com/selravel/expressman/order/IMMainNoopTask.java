/*
 * A Runnable whose run does nothing; it keeps a reference to its owning ConnectionListener.
 */
package com.selravel.expressman.order;

/**
 * 空任务
 * 
 */
class IMMainNoopTask implements Runnable {
	final IMMainActivity.ConnectionListener owner;
	
	IMMainNoopTask(IMMainActivity.ConnectionListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
	}
}
