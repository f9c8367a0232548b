/*
 * Validates the registration form in order (phone, password, referrer, verification code) and,
 * once all pass, starts the 1008 request that begins the register chain in RegistHandler. Each
 * failure shows one toast and stops; nothing runs unless canRegister is true.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 提交监听器
 */
class RegistSubmitListener implements View.OnClickListener {
	final RegistActivity activity;
	
	/**
	 * 构造器
	 */
	RegistSubmitListener(final RegistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		if (this.activity.canRegister) {
			// Input is not trimmed, so spaces count toward each length check.
			this.activity.phone = this.activity.phoneEdit.getText().toString();
			if (this.activity.phone == null
				|| this.activity.phone.length() == 0) {
				this.activity.showToast("请输入手机号！");
			} else {
				if (this.activity.phone.length() != 11) {
					this.activity.showToast("请输入11位手机号！");
				} else {
					this.activity.password = this.activity.passwordEdit
						.getText().toString();
					if (this.activity.password == null
						|| this.activity.password.length() == 0) {
						this.activity.showToast("请输入密码！");
					} else {
						// Length 6 to 16 inclusive: 5 characters fail, 6 and 16 pass.
						if (this.activity.password.length() < 6
							|| this.activity.password.length() > 16) {
							this.activity.showToast("请输入6-16位密码！");
						} else {
							// The referrer code is read from authCodeEdit; when it is empty the
							// fixed default "12345" is used and the checks below are skipped.
							this.activity.referrerCode = this.activity.authCodeEdit
								.getText().toString();
							if (this.activity.referrerCode == null
								|| this.activity.referrerCode.length() == 0) {
								this.activity.referrerCode = "12345"; // 默认推荐人手机号
							} else {
								if (this.activity.referrerCode.length() != 11) {
									this.activity.showToast("请输入推荐人的11位手机号！");
									return;
								}
								// A referrer must differ from the user's own phone.
								if (this.activity.phone
									.equals(this.activity.referrerCode)) {
									this.activity.showToast("推荐人不能为自己！");
									return;
								}
							}
							// The verification code is read from referrerEdit and must be exactly
							// 4 characters.
							this.activity.authCode = this.activity.referrerEdit
								.getText().toString();
							if (this.activity.authCode == null
								|| this.activity.authCode.length() == 0) {
								this.activity.showToast("请输入验证码！");
							} else {
								if (this.activity.authCode.length() != 4) {
									this.activity.showToast("请输入4位验证码！");
								} else {
									this.activity.requestData(1008, 1001); // 匹配时间戳获取密码
								}
							}
						}
					}
				}
			}
		}
	}
	
}
