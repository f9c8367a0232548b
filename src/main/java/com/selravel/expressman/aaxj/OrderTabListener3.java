package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class OrderTabListener3 implements OnClickListener {

	final CourierCurrentOrderActivity activity;

	OrderTabListener3(CourierCurrentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Account-book tab: couriers are paid offline, so there is no book yet.
		activity.showToast("您还没有账簿，报酬结算目前是线下结算");
	}
}
