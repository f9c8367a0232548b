/*
 * Me tab of the new courier order screen: each click starts MeActivity with an explicit intent and
 * no extras.
 */
package com.selravel.expressman.aaxj;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ThirdTabClickListener implements OnClickListener {

	final NewCourierCurrentOrderActivity activity;

	ThirdTabClickListener(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Me tab.
		activity.startActivity(new Intent(activity, MeActivity.class));
	}
}
