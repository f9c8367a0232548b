/*
 * Runs one request for the settings screen and reports the outcome to handler1. doRequest receives
 * the success code, and handler1 gets that code after doRequest returns, or gets the failure code
 * if it throws.
 */
package com.selravel.expressman.order;

class ConvenientBringRequestTask implements Runnable{
	
	final ConvenientBringSetActivity activity;
	private final int successCode, failureCode;
	
	ConvenientBringRequestTask(ConvenientBringSetActivity activity, int successCode, int failureCode)
	{
		this.activity = activity;
		this.successCode = successCode;
		this.failureCode = failureCode;
	}

		@Override
		public void run()
		{
			try{
				activity.doRequest(successCode);
				activity.handler1.sendMessage(activity.handler1.obtainMessage(successCode));
			}catch (Exception e){
				activity.handler1.sendMessage(activity.handler1.obtainMessage(failureCode));
				e.printStackTrace();
			}
		}
	}
