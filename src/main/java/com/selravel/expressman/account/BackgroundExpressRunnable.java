/*
 * Runs a request for NewGetExpressActivity and reports the outcome as a handler message.
 * doRequest(successWhat) runs first, and successWhat is sent only if it returns normally. Any
 * exception sends failureWhat instead.
 */
package com.selravel.expressman.account;

class BackgroundExpressRunnable implements Runnable {

	final NewGetExpressActivity activity;
	
	private final int successWhat;
	private final int failureWhat;
	
	BackgroundExpressRunnable(NewGetExpressActivity activity, 
			int successWhat, int failureWhat) {
		this.activity = activity;
		
		this.successWhat = successWhat;
		this.failureWhat = failureWhat;
	}
	
	@Override
	public void run() {
		try {
			activity.doRequest(successWhat);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(successWhat));
		} catch (Exception e) {
			activity.handler.sendMessage(
					activity.handler.obtainMessage(failureWhat));
			e.printStackTrace();
		}
	}
}
