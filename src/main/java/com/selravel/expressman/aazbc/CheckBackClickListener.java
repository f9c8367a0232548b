/*
 * Back button of the tracking form; finish closes it with no result and no request sent.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the track-a-parcel form.
 */
class CheckBackClickListener implements View.OnClickListener {
	final CheckWuliuActivity activity;

	CheckBackClickListener(CheckWuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
