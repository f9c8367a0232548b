package com.selravel.expressman.account;

import android.content.Intent;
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
		Intent intent = new Intent(activity, CreditActivity.class);
		intent.putExtra("navColor", "#f6f6f6");
		intent.putExtra("titleColor", "#484848");
		intent.putExtra("url", common.ConfigConstants.integralMallUrl);
		activity.startActivity(intent);
	}
}
