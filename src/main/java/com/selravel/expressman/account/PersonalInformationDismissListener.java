/*
 * Closes a dialog of the personal information page on click; only the Dialog given to the
 * constructor is dismissed, and the activity reference is just held.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

/**
 * 取消对话框监听器
 */
class PersonalInformationDismissListener implements View.OnClickListener {
	final PersonalInformationActivity activity;
	private final Dialog dialog;
	
	/**
	 * 构造器
	 */
	PersonalInformationDismissListener(
		final PersonalInformationActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
		this.dialog.dismiss();
	}
	
}
