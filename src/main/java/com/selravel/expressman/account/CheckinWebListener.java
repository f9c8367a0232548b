/*
 * Opens the sign-in web page: each click starts WebActivity with the "url" extra set from
 * common.ConfigConstants.jifengUrl, launched from the held checkin activity.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

/**
 * 签到网页监听器
 */
class CheckinWebListener implements View.OnClickListener {
	final CheckinActivity activity;
	
	/**
	 * 构造器
	 */
	CheckinWebListener(final CheckinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, WebActivity.class);
		intent.putExtra("url", common.ConfigConstants.jifengUrl);
		this.activity.startActivity(intent);
	}
	
}
