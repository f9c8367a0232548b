/*
 * Highlights the password field when it gains focus: passwordEdit gets et_bg_s, and phoneEdit,
 * authCodeEdit and referrerEdit get et_bg.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.selravel.expressman.R;

/**
 * 密码焦点监听器
 */
class RegistFocusSecondListener implements View.OnFocusChangeListener {
	final RegistActivity activity;
	
	/**
	 * 构造器
	 */
	RegistFocusSecondListener(final RegistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(final View p1, final boolean hasFocus) {
		// Losing focus does nothing; the highlight stays until another of the four fields'
		// listeners resets it.
		if (hasFocus) {
			this.activity.phoneEdit
				.setBackgroundResource(R.drawable.et_bg);
			this.activity.passwordEdit
				.setBackgroundResource(R.drawable.et_bg_s);
			this.activity.authCodeEdit
				.setBackgroundResource(R.drawable.et_bg);
			this.activity.referrerEdit
				.setBackgroundResource(R.drawable.et_bg);
		}
	}
	
}
