/*
 * Closes the no-network dialog, then starts the system wireless settings screen from the
 * WelcomeActivity held here.
 */
package com.selravel.expressman;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * "Set network" in the no-network dialog: opens the system network settings.
 */
class NetworkDialogSettingsListener implements View.OnClickListener {

	final WelcomeActivity activity;
	private final Dialog dialog;

	NetworkDialogSettingsListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismissed first so the dialog is no longer showing when the user comes back.
		dialog.dismiss();
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
