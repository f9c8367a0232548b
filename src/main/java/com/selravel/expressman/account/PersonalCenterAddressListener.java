/*
 * Starts ManageGetAddressActivity from the personal center whenever the bound view is clicked; no
 * extras are passed and no login state is checked first.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

/**
 * 个人信息监听器
 */
class PersonalCenterAddressListener implements View.OnClickListener {
	final PersonalCenterActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalCenterAddressListener(
		final PersonalCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity,
			ManageGetAddressActivity.class);
		this.activity.startActivity(intent);
	}
	
}
