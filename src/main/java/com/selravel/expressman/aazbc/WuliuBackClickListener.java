package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the courier list without a choice.
 */
class WuliuBackClickListener implements View.OnClickListener {
	final WuliuActivity activity;

	WuliuBackClickListener(WuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
