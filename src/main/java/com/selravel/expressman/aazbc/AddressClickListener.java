package com.selravel.expressman.aazbc;

import android.view.Gravity;
import android.view.View;

/**
 * Shows the province, city and district picker at the bottom of the screen.
 */
class AddressClickListener implements View.OnClickListener {
	final GuanzhuWeixinActivity activity;

	AddressClickListener(GuanzhuWeixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.createCityPopup(activity).showAtLocation(activity.rootLayout, Gravity.BOTTOM, 0, 0);
	}
}
