package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.view.View;

/**
 * Opens the scanner; its number comes back with result code 1003.
 */
class ScanClickListener implements View.OnClickListener {
	final CheckWuliuActivity activity;

	ScanClickListener(CheckWuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, MipcaActivityCapture.class), 0);
	}
}
