/*
 * Opens the photo dialog on click by delegating to showPhotoDialog on the personal information
 * activity; no other state is touched.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 打开头像对话框监听器
 */
class PersonalInformationRefreshListener implements View.OnClickListener {
	final PersonalInformationActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalInformationRefreshListener(
		final PersonalInformationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		this.activity.showPhotoDialog();
	}
	
}
