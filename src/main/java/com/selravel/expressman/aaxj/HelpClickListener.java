/*
 * Help entry on the profile screen: each click starts ContactUsActivity above MeActivity with an
 * explicit intent and no extras.
 */
package com.selravel.expressman.aaxj;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.selravel.expressman.aazbc.ContactUsActivity;

class HelpClickListener implements OnClickListener {

	final MeActivity activity;

	HelpClickListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Help: the ways to reach the service.
		activity.startActivity(new Intent(activity, ContactUsActivity.class));
	}
}
