package com.selravel.expressman.aaxj;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.selravel.expressman.aazbc.MyOrderActivity;
import com.selravel.expressman.account.LoginActivity;

class OrderCountClickListener implements OnClickListener {

	final MeActivity activity;

	OrderCountClickListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Couriers (role 1) see the orders to take, users their own orders, guests sign in first.
		Class<?> target = MyOrderActivity.class;
		if (activity.userRole == 1) {
			target = NewCourierCurrentOrderActivity.class;
		} else if (activity.userRole == 2) {
			target = LoginActivity.class;
		}
		activity.startActivity(new Intent(activity, target));
	}
}
