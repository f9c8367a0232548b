/*
 * Closes the dialog it was built with when the bound view is clicked; Helpme_Get_BenFragment
 * attaches it to the real-name dialog's second button.
 */
package com.selravel.expressman.myfragment;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	private final Helpme_Get_BenFragment fragment;
	private final Dialog dialog;

	 CancelDialogListener(Helpme_Get_BenFragment helpme_Get_BenFragment, Dialog dialog) {
		this.fragment = helpme_Get_BenFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
