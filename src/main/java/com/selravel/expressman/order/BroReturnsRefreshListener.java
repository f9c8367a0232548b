package com.selravel.expressman.order;

import com.selravel.expressman.myview.XListView;

/**
 * a() reloads from page one and b() loads the next page. Both report failure as 1001.
 */
class BroReturnsRefreshListener implements XListView.a_2 {
	final BroReturnsActivity activity;

	BroReturnsRefreshListener(BroReturnsActivity act) {
		this.activity = act;
	}

	@Override
	public void a() {
		activity.page = 1;
		activity.startLoad(1002, 1001);
	}

	@Override
	public void b() {
		activity.page++;
		activity.startLoad(1011, 1001);
	}

}
