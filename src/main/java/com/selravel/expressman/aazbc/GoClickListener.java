package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.view.View;

/**
 * Opens the full company list; the chosen company comes back with result code 1002.
 */
class GoClickListener implements View.OnClickListener {
	final CheckWuliuActivity activity;

	GoClickListener(CheckWuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, WuliuActivity.class), 0);
	}
}
