/*
 * Back button of the settings screen; it simply finishes the activity.
 */
package com.selravel.expressman.account;

import android.view.View;

class SetBackClickListener implements View.OnClickListener {

	final SetActivity activity;

	SetBackClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
