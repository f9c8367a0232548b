/*
 * Highlights referrerEdit when it gains focus: it gets et_bg_s, and phoneEdit, passwordEdit and
 * authCodeEdit get et_bg.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.selravel.expressman.R;

/**
 * 第四个输入框焦点监听器
 */
class RegistFocusFourthListener implements View.OnFocusChangeListener {
	final RegistActivity activity;
	
	/**
	 * 构造器
	 */
	RegistFocusFourthListener(final RegistActivity activity) {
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
				.setBackgroundResource(R.drawable.et_bg);
			this.activity.authCodeEdit
				.setBackgroundResource(R.drawable.et_bg);
			this.activity.referrerEdit
				.setBackgroundResource(R.drawable.et_bg_s);
		}
	}
	
}
