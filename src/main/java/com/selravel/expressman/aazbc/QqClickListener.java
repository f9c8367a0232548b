/*
 * Asks the package manager for QQ's launch intent. A null intent, returned when the package is
 * missing or has no launchable activity, leads to the install prompt instead of a start.
 */
package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the QQ app, or says it is not installed.
 */
class QqClickListener implements View.OnClickListener {
	final ContactUsActivity activity;

	QqClickListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
		if (intent != null) {
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "请先安装QQ", Toast.LENGTH_SHORT).show();
		}
	}
}
