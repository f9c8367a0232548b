/*
 * Starts the WeChat follow screen from the contact page with no extras; the contact page stays
 * below it in the back stack.
 */
package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.view.View;

/**
 * Opens the follow-on-WeChat screen.
 */
class WeixinClickListener implements View.OnClickListener {
	final ContactUsActivity activity;

	WeixinClickListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GuanzhuWeixinActivity.class));
	}
}
