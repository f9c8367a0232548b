/*
 * Asks for the Weibo app's launch intent. A null intent, meaning the package is missing or cannot
 * be launched, shows the install prompt instead.
 */
package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the 微博 app, or says it is not installed.
 */
class WeiboClickListener implements View.OnClickListener {
	final ContactUsActivity activity;

	WeiboClickListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.sina.weibo");
		if (intent != null) {
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "请先安装微博", Toast.LENGTH_SHORT).show();
		}
	}
}
