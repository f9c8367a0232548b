/*
 * Back button of the recommendation list; it just finishes the activity.
 */
package com.selravel.expressman.account;

import android.view.View;

class TuijianBackClickListener implements View.OnClickListener {

	final TuijianActivity activity;
	
	TuijianBackClickListener(TuijianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
