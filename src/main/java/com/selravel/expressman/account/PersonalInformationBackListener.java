/*
 * Closes the personal information page: a click finishes the held activity and returns to the
 * screen that started it.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 返回按钮监听器
 */
class PersonalInformationBackListener implements View.OnClickListener {
	final PersonalInformationActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalInformationBackListener(
		final PersonalInformationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View p1) {
		this.activity.finish();
	}
	
}
