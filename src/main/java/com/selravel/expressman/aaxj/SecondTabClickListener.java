package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class SecondTabClickListener implements OnClickListener {

	final NewCourierCurrentOrderActivity activity;

	SecondTabClickListener(NewCourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Account-book tab: couriers are paid offline, so there is no book yet.
		activity.showNoRecordDialog();
	}
}
