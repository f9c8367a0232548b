/*
 * Ends the shake screen by finishing the activity when the close button is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

/** 结束摇一摇 */
class ShakingCloseListener implements View.OnClickListener {
	
	final ShakingActivity activity;
	
	ShakingCloseListener(ShakingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
