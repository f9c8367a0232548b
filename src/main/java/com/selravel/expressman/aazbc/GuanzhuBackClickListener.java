/*
 * Back-button handler that finishes the owning GuanzhuWeixinActivity.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the screen.
 */
class GuanzhuBackClickListener implements View.OnClickListener {
	final GuanzhuWeixinActivity activity;

	GuanzhuBackClickListener(GuanzhuWeixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
