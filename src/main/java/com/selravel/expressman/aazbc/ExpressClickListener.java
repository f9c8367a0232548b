/*
 * Tap handler on the courier company field that opens the company dialog, or else tells the user
 * the list is still loading.
 */
package com.selravel.expressman.aazbc;

import android.view.View;
import android.widget.Toast;

/**
 * Shows the company dialog once the companies have loaded.
 */
class ExpressClickListener implements View.OnClickListener {
	final CheckWuliuActivity activity;

	ExpressClickListener(CheckWuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// While activity.flag is false the dialog is not opened and a short loading toast is shown
		// instead.
		if (activity.flag) {
			activity.showCompanyDialog();
		} else {
			Toast.makeText(activity, "正在加载快递公司...", Toast.LENGTH_SHORT).show();
		}
	}
}
