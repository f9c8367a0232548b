package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class GetTopaySureListener implements OnClickListener {

	final GetTopayActivity activity;

	GetTopaySureListener(GetTopayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Pays once the order is shown: the server time (1008) comes first, then the payment (3000).
		if (activity.orderDetail == null) {
			activity.showNoDataToast();
		} else {
			activity.startRequest(1008);
		}
	}
}
