package com.selravel.expressman.account;

import android.view.View;

/**
 * Checks the Alipay account and the amount against the limits, then starts the withdrawal.
 */
class CourierCashoutSubmitListener implements View.OnClickListener {

	final CourierCashoutActivity activity;

	CourierCashoutSubmitListener(CourierCashoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// a bound account stays as it is; otherwise the typed one is used
		if (activity.alipayEdit.isFocusable()) {
			activity.alipayAccount = activity.alipayEdit.getText().toString().trim();
		}
		activity.moneyText = activity.moneyEdit.getText().toString().trim();
		if (activity.alipayAccount == null || activity.alipayAccount.length() == 0) {
			activity.showToast("请输入支付宝账号！");
			return;
		}
		if (activity.moneyText.length() == 0) {
			activity.showToast("请输入提现金额！");
			return;
		}
		float money;
		try {
			money = Float.parseFloat(activity.moneyText);
		} catch (NumberFormatException e) {
			activity.showToast("请输入正确的金额！");
			return;
		}
		if (money < activity.minCashout) {
			activity.showToast("最低提现金额" + activity.minCashout + "元！");
		} else if (money > activity.maxCashout) {
			activity.showToast("本次最多提现" + activity.maxCashout + "元！");
		} else {
			activity.fetchData(1008, 1001);
		}
	}
}
