package com.selravel.expressman.aapxl;

import android.view.View;
import android.view.View.OnClickListener;

class AddressConfirmClickListener implements OnClickListener {

	final GetExpressActivity activity;

	AddressConfirmClickListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Place confirmed: fetch the server time, then the handler sends the order (3000).
		activity.addressDialog.dismiss();
		GetExpressActivity.callLoadData(activity, 1008);
	}
}
