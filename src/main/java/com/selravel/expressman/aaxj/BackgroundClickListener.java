/*
 * Tapping the hint overlay sets it to GONE, so it stops taking touches and gives its layout space
 * back to the list.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class BackgroundClickListener implements OnClickListener {

	final NewCourierCurrentOrderActivity activity;

	BackgroundClickListener(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the first-time hint that covers the list.
		activity.backgroundLayout.setVisibility(View.GONE);
	}
}
