/*
 * On click, starts step one of the cancel flow with success code 1008 and failure code 1001.
 */
package com.selravel.expressman.order;

import android.view.View;

class CancelOrderSubmitListener implements View.OnClickListener {
	final CancelOrderActivity activity;

	CancelOrderSubmitListener(CancelOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading(1008, 1001);
	}
}
