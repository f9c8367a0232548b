/*
 * Tab button of the courier-admin screen, built with its own index: each click records that index
 * in currentTab, then selectTab switches to it.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class OrderManTabListener implements OnClickListener {

	final CourierOrderManActivity activity;
	private final int index;

	OrderManTabListener(CourierOrderManActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.currentTab = index;
		activity.selectTab(index);
	}
}
