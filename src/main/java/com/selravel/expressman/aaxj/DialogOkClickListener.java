/*
 * OK button in orderDialog; it only dismisses the dialog, and nothing else on the screen changes.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class DialogOkClickListener implements OnClickListener {

	final NewCourierCurrentOrderActivity activity;

	DialogOkClickListener(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the no-account-book notice.
		activity.orderDialog.dismiss();
	}
}
