/*
 * Checks the phone, new password and code fields of the reset screen, in that order. If all pass,
 * it starts request 1008; otherwise the first failing field shows its own toast and ends the
 * click.
 */
package com.selravel.expressman.account;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final ResetPasswordActivity activity;
	
	SubmitClickListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// canSubmit is only read here; ResetPasswordHandler sets it back to true after 1001, 1008
		// and 1002.
		if (activity.canSubmit) {
			activity.phone = activity.phoneEdit.getText().toString();
			if (activity.phone == null || activity.phone.length() == 0) {
				activity.showToast("请输入手机号！");
				return;
			} else if (activity.phone.length() != 11) {
				activity.showToast("请输入11位手机号！");
				return ;
			}
			activity.password = activity.passwordEdit.getText().toString();
			if (activity.password == null || activity.password.length() == 0) {
				activity.showToast("请输入新密码！");
				return;
			} else if (activity.password.length() < 6 || activity.password.length() > 16) {
				activity.showToast("请输入6-16位新密码！");
				return;
			}
			activity.authCode = activity.authCodeEdit.getText().toString();
			if (activity.authCode == null || activity.authCode.length() == 0) {
				activity.showToast("请输入验证码！");
				return;
			} else if (activity.authCode.length() != 4) {
				activity.showToast("请输入4位验证码！");
				return;
			}
			activity.requestData(1008, 1001);
		}
	}

}
