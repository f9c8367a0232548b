/*
 * Back button of the payment screen; finish closes it with no request started.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class GetTopayBackListener implements OnClickListener {

	final GetTopayActivity activity;

	GetTopayBackListener(GetTopayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Leaves without paying.
		activity.finish();
	}
}
