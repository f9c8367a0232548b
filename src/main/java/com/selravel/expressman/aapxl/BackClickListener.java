/*
 * Back button of the order screen; all it does is finish GetExpressActivity, and the typed fields
 * go with it.
 */
package com.selravel.expressman.aapxl;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {

	final GetExpressActivity activity;

	BackClickListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the order form without submitting.
		activity.finish();
	}
}
