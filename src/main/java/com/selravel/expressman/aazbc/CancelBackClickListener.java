package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the cancel screen without a result.
 */
class CancelBackClickListener implements View.OnClickListener {
	final CencelOrderActivity activity;

	CancelBackClickListener(CencelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
