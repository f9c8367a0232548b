/*
 * No button in orderDialog; it closes the dialog and sends no request.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class DialogNoListener implements OnClickListener {

	final NewCourierCurrentOrderActivity activity;

	DialogNoListener(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Keeps taking orders.
		activity.orderDialog.dismiss();
	}
}
