/*
 * Closes the big-image screen by finishing the activity when its view is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

class ShowBigImageCloseListener implements View.OnClickListener {
	
	final ShowBigImage activity;
	
	ShowBigImageCloseListener(ShowBigImage activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
