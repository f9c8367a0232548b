/*
 * Closes the real-name authentication page: a click finishes the held activity and returns to the
 * screen that opened it.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 返回监听器
 */
class RealNameAuthenticationBackListener implements View.OnClickListener {
	final RealNameAuthenticationActivity activity;
	
	/**
	 * 构造器
	 */
	RealNameAuthenticationBackListener(
		final RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View p1) {
		this.activity.finish();
	}
	
}
