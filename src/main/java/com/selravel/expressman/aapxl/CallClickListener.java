/*
 * Submit button of the express order form. It copies every text field, trimmed, into the
 * activity's fields, then checks them in order: sign-in, tracking number, name and both addresses,
 * delivery time. Only the first failing check is shown as a toast. Remark and courier phone are
 * read but never checked, so they may be empty.
 */
package com.selravel.expressman.aapxl;

import android.view.View;
import android.view.View.OnClickListener;

class CallClickListener implements OnClickListener {

	final GetExpressActivity activity;

	CallClickListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reads the form; when it is complete, asks the user to confirm the place first.
		activity.extraText = activity.expressNumberEdit.getText().toString().trim();
		activity.address = activity.addressEdit.getText().toString().trim();
		activity.toAddress = activity.toAddressEdit.getText().toString().trim();
		activity.name = activity.nameEdit.getText().toString().trim();
		activity.remark = activity.remarkEdit.getText().toString().trim();
		activity.requiredCourier = activity.courierPhoneEdit.getText().toString().trim();
		// phone is filled by the handler's 1002 reply; null means that reply has not given a
		// signed-in user.
		if (activity.phone == null) {
			activity.showToast("请先登录！");
		} else if (activity.extraText.length() == 0) {
			activity.showToast("请输入快递单号");
		} else if (activity.name.length() == 0 || activity.address.length() == 0
				|| activity.toAddress.length() == 0) {
			activity.showToast("请填写完整的取件和收货信息");
		} else if (activity.requiredTime == null) {
			activity.showToast("请选择送货时间");
		} else {
			activity.showAddressDialog();
		}
	}
}
