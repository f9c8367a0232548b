/*
 * Shows the logout confirmation only while the progress bar is hidden, so a running request blocks
 * it.
 */
package com.selravel.expressman.account;

import android.view.View;

class SetQuitClickListener implements View.OnClickListener {

	final SetActivity activity;
	
	SetQuitClickListener(SetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.progressBar.getVisibility() != View.VISIBLE) {
			activity.showLogoutDialog();
		}
	}
}
