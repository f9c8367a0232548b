/*
 * Close button of the web screen; it finishes the activity whatever page is showing.
 */
package com.selravel.expressman.account;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {

	final WebActivity activity;
	
	WebCloseClickListener(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
