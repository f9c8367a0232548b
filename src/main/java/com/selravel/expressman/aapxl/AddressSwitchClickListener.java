package com.selravel.expressman.aapxl;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.selravel.expressman.account.DingweiActivity;

class AddressSwitchClickListener implements OnClickListener {

	final GetExpressActivity activity;

	AddressSwitchClickListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Not the right place: close the question and open the city picker.
		activity.addressDialog.dismiss();
		activity.startActivity(new Intent(activity, DingweiActivity.class));
	}
}
