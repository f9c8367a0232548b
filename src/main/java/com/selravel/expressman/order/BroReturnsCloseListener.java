/*
 * Finishes BroReturnsActivity whenever the view this listener is attached to is clicked, closing
 * that screen.
 */
package com.selravel.expressman.order;

import android.view.View;

class BroReturnsCloseListener implements View.OnClickListener {
	final BroReturnsActivity activity;

	BroReturnsCloseListener(BroReturnsActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
