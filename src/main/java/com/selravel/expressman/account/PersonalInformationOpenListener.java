/*
 * Opens the nickname dialog on click by calling the activity's showNicknameDialog, with no check
 * of the progress bar here.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 打开昵称对话框监听器
 */
class PersonalInformationOpenListener implements View.OnClickListener {
	final PersonalInformationActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalInformationOpenListener(
		final PersonalInformationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		this.activity.showNicknameDialog();
	}
	
}
