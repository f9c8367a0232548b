package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Sends the cancel request with the chosen reason, or the default one when none is chosen.
 */
class CancelSubmitClickListener implements View.OnClickListener {
	final CencelOrderActivity activity;

	CancelSubmitClickListener(CencelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int reason = activity.selectedOption;
		if (reason < 1 || reason > activity.maxOption) {
			reason = activity.defaultOption;
		}
		new Thread(new CancelOrderTask(activity, reason)).start();
	}
}
