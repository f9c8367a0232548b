/*
 * Back button of CourierApplyActivity; finishing discards the entered phone number and anything
 * else on the form.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class CourierApplyBackListener implements OnClickListener {

	final CourierApplyActivity activity;

	CourierApplyBackListener(CourierApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Leaves the form without applying.
		activity.finish();
	}
}
