/*
 * Finishes CancelOrderActivity whenever the view this listener is attached to is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

class CancelOrderCloseListener implements View.OnClickListener {
	final CancelOrderActivity activity;

	CancelOrderCloseListener(CancelOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
