/*
 * Logout callback for IMMainLoginRetryTask: on success it posts IMMainLoginUiTask to the
 * activity's UI thread to clear the stored user, and it ignores progress and errors.
 */
package com.selravel.expressman.order;

import com.easemob.EMCallBack;

/**
 * 注销回调
 * 
 */
class IMMainLoginCallback implements EMCallBack {
	final IMMainLoginRetryTask task;
	
	IMMainLoginCallback(IMMainLoginRetryTask task) {
		this.task = task;
	}
	
	@Override
	public void onSuccess() {
		task.owner.activity.runOnUiThread(new IMMainLoginUiTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {
		
	}

	@Override
	public void onError(int code, final String msg) {
		
	}
}
