/*
 * Closes the registration page: a click finishes the held activity without waiting for any request
 * in progress.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 返回按钮监听器
 */
class RegistBackListener implements View.OnClickListener {
	final RegistActivity activity;
	
	/**
	 * 构造器
	 */
	RegistBackListener(final RegistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View p1) {
		this.activity.finish();
	}
	
}
