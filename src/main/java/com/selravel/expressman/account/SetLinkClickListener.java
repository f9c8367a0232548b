/*
 * Opens ConfigConstants.linkUrl in WebActivity from the settings screen, passing it under the
 * "url" extra.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;
import common.ConfigConstants;

class SetLinkClickListener implements View.OnClickListener {

	final SetActivity activity;
	
	SetLinkClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", ConfigConstants.linkUrl);
		activity.startActivity(intent);
	}

}
