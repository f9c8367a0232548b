package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Closes the school list without a choice.
 */
class NearSchoolBackClickListener implements View.OnClickListener {
	final NearSchoolActivity activity;

	NearSchoolBackClickListener(NearSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
