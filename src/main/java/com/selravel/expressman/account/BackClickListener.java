/*
 * Finishes the owning NewGetExpressActivity when the attached view is clicked, without checking
 * any entered input.
 */
package com.selravel.expressman.account;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {

	final NewGetExpressActivity activity;

	BackClickListener(NewGetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
