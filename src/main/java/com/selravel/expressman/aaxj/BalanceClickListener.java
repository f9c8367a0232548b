/*
 * Wallet entry on MeActivity. A userRole of 2 goes to LoginActivity and every other role goes to
 * CourierAccountBookActivity. Each tap starts a new activity.
 */
package com.selravel.expressman.aaxj;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.selravel.expressman.account.CourierAccountBookActivity;
import com.selravel.expressman.account.LoginActivity;

class BalanceClickListener implements OnClickListener {

	final MeActivity activity;

	BalanceClickListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The wallet; guests sign in first.
		activity.startActivity(new Intent(activity, activity.userRole == 2
				? LoginActivity.class : CourierAccountBookActivity.class));
	}
}
