/*
 * Requires a recipient address and at least one express entry, then copies inputEdit's text into
 * requiredCourier. The submit (1011) is stored in requestCode and starts only after the
 * preliminary 1008 request replies.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SubmitOrderListener implements OnClickListener {

	final NewGetExpressActivity activity;

	SubmitOrderListener(NewGetExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if((activity.orderInfo.getAddress() == null 
				|| activity.orderInfo.getAddress().length() == 0)) {
			activity.showToast("请先添加默认收货地址！");
			// Without an address, the user is sent to address management instead of the order
			// being submitted.
			Intent intent  = new Intent(activity, ManageGetAddressActivity.class);
			activity.startActivity(intent);
			return;
		}
		if(activity.expressItems.size() == 0) {						
			activity.showToast("请先添加快递信息！");
			return;
		}
		activity.requiredCourier = activity.inputEdit.getText().toString();
		// submit after the preliminary request has finished
		activity.requestCode = 1011;
		activity.startRequest(1008, 1001);
	}
}
