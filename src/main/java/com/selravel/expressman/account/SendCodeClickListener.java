/*
 * Requests a verification code for the phone number typed on the reset screen, at most once per
 * countdown.
 */
package com.selravel.expressman.account;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {

	final ResetPasswordActivity activity;
	
	SendCodeClickListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// While the countdown is running, clicks are ignored without any message.
		if (activity.countDownTimer.isFinished()) {
			activity.phone = activity.phoneEdit.getText().toString();
			if (activity.phone == null || activity.phone.length() == 0) {
				activity.showToast("请输入手机号！");
			} else if (activity.phone.length() != 11) {
				activity.showToast("请输入11位手机号！");
			} else {
				// The countdown starts before the request, so even a failed request keeps the
				// button blocked until the countdown runs out.
				activity.countDownTimer.start();
				activity.requestData(1009, 1001);
			}
		}
	}

}
