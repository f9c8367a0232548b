package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class CourierApplySubmitListener implements OnClickListener {

	final CourierApplyActivity activity;

	CourierApplySubmitListener(CourierApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The application needs an 11-digit phone number.
		String phone = activity.phoneEdit.getText().toString().trim();
		// The whole string must match: 12345678901 passes, 1234567890 (ten digits) fails, and
		// 22345678901 fails because it starts with 2.
		if (!phone.matches("1\\d{10}")) {
			activity.showToast("请输入正确的手机号码");
			return;
		}
		activity.applyHelper.submit(activity, phone);
	}
}
