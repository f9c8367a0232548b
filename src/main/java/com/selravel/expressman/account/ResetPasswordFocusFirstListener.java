/*
 * When the phone field gains focus, it gets the selected background and the password and code
 * fields get the plain one. Losing focus changes nothing.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.selravel.expressman.R;

class ResetPasswordFocusFirstListener implements View.OnFocusChangeListener {
	
	final ResetPasswordActivity activity;

	ResetPasswordFocusFirstListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.phoneEdit.setBackgroundResource(R.drawable.et_bg_s);
			activity.passwordEdit.setBackgroundResource(R.drawable.et_bg);
			activity.authCodeEdit.setBackgroundResource(R.drawable.et_bg);
		}
	}

}
