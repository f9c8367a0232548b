/*
 * Back button of the scanning screen; finish closes the capture activity.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the scanner without a result.
 */
class BackListener implements View.OnClickListener {
	final MipcaActivityCapture activity;

	BackListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
