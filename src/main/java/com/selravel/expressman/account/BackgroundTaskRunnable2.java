/*
 * Performs loadRemote(successWhat) for ManageGetAddressActivity and reports the outcome through
 * its handler. successWhat is sent after a normal return; failureWhat is sent after the stack
 * trace is printed if anything throws. The success code also tells loadRemote which request to
 * make.
 */
package com.selravel.expressman.account;

class BackgroundTaskRunnable2 implements Runnable {

	final ManageGetAddressActivity activity;
	
	private final int successWhat;
	private final int failureWhat;
	
	BackgroundTaskRunnable2(ManageGetAddressActivity activity, 
			int successWhat, int failureWhat) {
		this.activity = activity;
		
		this.successWhat = successWhat;
		this.failureWhat = failureWhat;
	}

	@Override
	public void run() {
		try {
			activity.loadRemote(successWhat);
			activity.handler.sendMessage(activity.handler.obtainMessage(successWhat));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(failureWhat));
		}
	}
}
