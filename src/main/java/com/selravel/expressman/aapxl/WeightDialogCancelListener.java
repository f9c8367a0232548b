/*
 * Cancel in the weight dialog; productId is left as it was, so an earlier pick still stands.
 */
package com.selravel.expressman.aapxl;

import android.view.View;
import android.view.View.OnClickListener;

class WeightDialogCancelListener implements OnClickListener {

	final GetExpressActivity activity;

	WeightDialogCancelListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
