package com.selravel.expressman.aazbc;

import api.CourierApi;
import common.ApiUrls;

/**
 * Loads the page after pageIndex of the user's orders: posts 1002 for the first page and 1003 for
 * a later one, with the page number in arg1 and the reply in obj; 1005 when nobody is signed in,
 * 1001 on failure.
 */
class LoadOrdersRunnable implements Runnable {
	final NewMyOrderActivity activity;

	LoadOrdersRunnable(NewMyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int page = activity.pageIndex + 1;
		try {
			if (!activity.session.isLoggedIn(activity)) {
				activity.handler.sendMessage(activity.handler.obtainMessage(1005));
				return;
			}
			activity.accessToken = activity.session.getAccessToken(activity);
			String url = ApiUrls.BASE_URL + "/access_token/" + activity.accessToken + "/page/" + page;
			activity.handler.sendMessage(activity.handler.obtainMessage(page == 1 ? 1002 : 1003, page, 0,
					new CourierApi(activity).getOrderList(url, true)));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}
}
