/*
 * Opens ConfigConstants.messageUrl in WebActivity from the settings screen via the "url" extra,
 * following the same pattern as the about and link entries.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;
import common.ConfigConstants;

class SetMessageClickListener implements View.OnClickListener {

	final SetActivity activity;
	
	SetMessageClickListener(SetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", ConfigConstants.messageUrl);
		activity.startActivity(intent);
	}

}
