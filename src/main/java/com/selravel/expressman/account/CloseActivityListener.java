/*
 * Finishes the address management activity on click, without setting a result or posting a
 * selection event.
 */
package com.selravel.expressman.account;

import android.view.View;
import android.view.View.OnClickListener;

class CloseActivityListener implements OnClickListener {

	final ManageGetAddressActivity activity;

	CloseActivityListener(ManageGetAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
