/*
 * Opens DingweiActivity from the real-name page with the int extra "flag" set to 1005 on every
 * click; startActivity is used, so no result comes back through this listener.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

/**
 * 校区监听器
 */
class RealNameAuthenticationLocationListener implements View.OnClickListener {
	final RealNameAuthenticationActivity activity;
	
	/**
	 * 构造器
	 */
	RealNameAuthenticationLocationListener(
		final RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, DingweiActivity.class);
		intent.putExtra("flag", 1005);
		this.activity.startActivity(intent);
	}
	
}
