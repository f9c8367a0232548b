/*
 * Hides the progress bar and stops the list's pull refresh; as a Runnable it can be posted to the
 * UI thread.
 */
package com.selravel.expressman.order;

import android.view.View;

/**
 * 隐藏加载状态
 * 
 */
class IMMainHideLoadingTask implements Runnable {
	final IMMainActivity activity;
	
	IMMainHideLoadingTask(IMMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.progressBar.setVisibility(View.GONE);
		activity.chatList.stopRefresh();
	}
}
