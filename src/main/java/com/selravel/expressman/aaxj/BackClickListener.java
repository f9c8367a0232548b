/*
 * Back button of MeActivity; it only finishes the activity, and nothing is saved or reloaded.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {

	final MeActivity activity;

	BackClickListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Leaves the profile screen.
		activity.finish();
	}
}
