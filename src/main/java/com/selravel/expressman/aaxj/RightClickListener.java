/*
 * Sign-out button of the profile screen; each click asks MeActivity to show the exit dialog.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class RightClickListener implements OnClickListener {

	final MeActivity activity;

	RightClickListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sign-out button, shown to signed-in users.
		activity.showExitDialog();
	}
}
