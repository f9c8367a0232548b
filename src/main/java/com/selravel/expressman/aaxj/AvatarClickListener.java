/*
 * Tapping the avatar on MeActivity chooses a screen by userRole: the value 2 opens LoginActivity,
 * and any other value opens PersonalInformationActivity.
 */
package com.selravel.expressman.aaxj;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.selravel.expressman.account.LoginActivity;
import com.selravel.expressman.account.PersonalInformationActivity;

class AvatarClickListener implements OnClickListener {

	final MeActivity activity;

	AvatarClickListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Guests (role 2) sign in; others edit their profile.
		activity.startActivity(new Intent(activity, activity.userRole == 2
				? LoginActivity.class : PersonalInformationActivity.class));
	}
}
