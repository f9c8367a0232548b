/*
 * Finishes the courier list screen on the back button without setting any result.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the courier list.
 */
class SendExpressBackClickListener implements View.OnClickListener {
	final NewSendExpressActivity activity;

	SendExpressBackClickListener(NewSendExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
