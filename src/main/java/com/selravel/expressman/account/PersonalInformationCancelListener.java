/*
 * Dismisses the dialog passed at construction when its bound button is clicked, leaving the
 * personal information activity's state unchanged.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;

/**
 * 取消对话框监听器
 */
class PersonalInformationCancelListener implements View.OnClickListener {
	final PersonalInformationActivity activity;
	private final Dialog dialog;
	
	/**
	 * 构造器
	 */
	PersonalInformationCancelListener(
		final PersonalInformationActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
		this.dialog.dismiss();
	}
	
}
