/*
 * Shows a toast with the app's label and the installed versionName.
 */
package com.selravel.expressman.aaxj;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.View.OnClickListener;

class AboutClickListener implements OnClickListener {

	final MeActivity activity;

	AboutClickListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// About: the app's name and installed version.
		String version = "";
		// If the package lookup throws, version stays empty and the toast shows only the label
		// followed by a space.
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		activity.showToast(activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " " + version);
	}
}
