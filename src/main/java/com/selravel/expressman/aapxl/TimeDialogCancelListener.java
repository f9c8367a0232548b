/*
 * Cancel in the delivery-time dialog; requiredTime is left as it was, so an earlier pick still
 * stands.
 */
package com.selravel.expressman.aapxl;

import android.view.View;
import android.view.View.OnClickListener;

class TimeDialogCancelListener implements OnClickListener {

	final GetExpressActivity activity;

	TimeDialogCancelListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
