/*
 * Requests an SMS code for registration, starting the countdown and then the timestamp request
 * that the handler chains into the SMS request.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 获取验证码监听器
 */
class RegistSendCodeListener implements View.OnClickListener {
	final RegistActivity activity;
	
	/**
	 * 构造器
	 */
	RegistSendCodeListener(final RegistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		// Taps during a running countdown are ignored.
		if (this.activity.countDownTimer.isFinished()) {
			this.activity.phone = this.activity.phoneEdit.getText().toString();
			if (this.activity.phone == null
				|| this.activity.phone.length() == 0) {
				this.activity.showToast("请输入手机号！");
			} else {
				// The phone must be exactly 11 characters and is not trimmed, so a leading space
				// counts toward the length.
				if (this.activity.phone.length() != 11) {
					this.activity.showToast("请输入11位手机号！");
				} else {
					this.activity.countDownTimer.start(); // 开始倒计时
					this.activity.requestData(1009, 1001); // 请求时间戳
				}
			}
		}
	}
	
}
