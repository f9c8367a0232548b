/*
 * With a loaded order whose default address has text, the submit button starts a load with success
 * code 1009 and failure code 1001; otherwise a toast asks for an address or to wait.
 */
package com.selravel.expressman.order;

import android.view.View;

/** 提交捎快递订单监听 */
class SendExpressSubmitListener implements View.OnClickListener {
	
	final SendExpressActivity activity;
	
	SendExpressSubmitListener(SendExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.order != null) {
			if (activity.order.getDefaultAddress().getAddress() == null || activity.order.getDefaultAddress().getAddress().length() == 0) {
				activity.showToast("尚未填写地址！请填写.");
			} else {
				activity.loadData(1009, 1001);
			}
		} else {
			activity.showToast("尚未获取到默认地址！请稍后.");
		}
	}
}
