package com.selravel.expressman.account;

import android.app.Dialog;

/**
 * "Confirm" in the install dialog: opens the download page of the app.
 */
class TuijianConfirmListener extends InstallDialogClickListener {

	TuijianConfirmListener(TuijianActivity activity, Dialog dialog, String url) {
		super(activity, dialog, url);
	}
}
