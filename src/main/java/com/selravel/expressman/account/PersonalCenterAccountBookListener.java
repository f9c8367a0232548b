/*
 * Opens the courier account book from the personal center on each click.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

/**
 * 个人信息监听器
 */
class PersonalCenterAccountBookListener implements View.OnClickListener {
	final PersonalCenterActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalCenterAccountBookListener(
		final PersonalCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity,
			CourierAccountBookActivity.class);
		// The activity's loading flag is passed on as the boolean "isauth" extra, so the account
		// book receives whatever value the personal center holds at click time.
		intent.putExtra("isauth", this.activity.loading);
		this.activity.startActivity(intent);
	}
	
}
