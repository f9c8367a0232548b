package com.selravel.expressman.account;

import android.view.View;

/**
 * The balance area of the wallet: opens the points mall.
 */
class CourierAccountBookCreditListener implements View.OnClickListener {

	final CourierAccountBookActivity activity;

	CourierAccountBookCreditListener(CourierAccountBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fetchData(1012, 1001);
	}
}
