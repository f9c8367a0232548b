/*
 * Finishes the school application screen on the back button; nothing entered in the form is kept.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the school application.
 */
class SchoolBackClickListener implements View.OnClickListener {
	final ApplySchoolActivity activity;

	SchoolBackClickListener(ApplySchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
