/*
 * Applies TuijianDialogDismissListener's behaviour to a Tuijian dialog, adding nothing.
 */
package com.selravel.expressman.account;

import android.app.Dialog;

class TuijianCancelListener extends TuijianDialogDismissListener {

	TuijianCancelListener(TuijianActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
