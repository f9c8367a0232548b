/*
 * Confirm button of the install dialog on the recommendation list: it closes the dialog, then
 * opens the item's url in WebActivity.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class InstallDialogClickListener implements View.OnClickListener {

	final TuijianActivity activity;
	private final Dialog dialog;
	private final String url;
	
	InstallDialogClickListener(TuijianActivity activity, Dialog dialog, String url) {
		this.activity = activity;
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(activity, WebActivity.class);
		// The url travels under the "url" extra, the same key the settings links use.
		intent.putExtra("url", this.url);
		activity.startActivity(intent);
	}
}
