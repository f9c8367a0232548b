package com.selravel.expressman;

import android.app.Dialog;

/**
 * "Exit" in the no-network dialog.
 */
class NetworkDialogExitListener extends NetworkErrorClickListener {

	NetworkDialogExitListener(WelcomeActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
