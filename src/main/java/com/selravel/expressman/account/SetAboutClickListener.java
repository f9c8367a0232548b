/*
 * Opens the about page from the settings screen by passing ConfigConstants.aboutUrl to WebActivity
 * under the "url" extra.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;
import common.ConfigConstants;

class SetAboutClickListener implements View.OnClickListener {

	final SetActivity activity;
	
	SetAboutClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", ConfigConstants.aboutUrl);
		activity.startActivity(intent);
	}

}
