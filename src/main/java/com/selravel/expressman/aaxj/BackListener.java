package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class BackListener implements OnClickListener {

	final NewCourierCurrentOrderActivity activity;

	BackListener(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Leaving asks first whether to stop taking orders.
		activity.showCancelDialog();
	}
}
