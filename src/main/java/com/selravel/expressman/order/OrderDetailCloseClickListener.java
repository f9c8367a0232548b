/*
 * Close button: clears active so later handler messages skip their dialogs, then finishes the
 * detail activity.
 */
package com.selravel.expressman.order;

import android.view.View;

class OrderDetailCloseClickListener implements View.OnClickListener {
	final WebOffcialOrderDetailActivity activity;

	OrderDetailCloseClickListener(WebOffcialOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.active = false;
		activity.finish();
	}
}
