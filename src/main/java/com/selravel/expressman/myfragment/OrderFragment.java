package com.selravel.expressman.myfragment;

import app.api.ApiClient2;

import com.selravel.expressman.aazbc.MyOrderActivity;

/**
 * One page of the Orders tab. The url already holds the token and the order type and ends in
 * "/page/"; the page number is appended to it.
 */
public class OrderFragment extends MyOrderFragment {

	private final String pageUrl;
	private int page = 1;
	private ApiClient2 pageApi = null;

	public OrderFragment(String pageUrl, MyOrderActivity activity, int tabCount, int type) {
		super(pageUrl, activity, type);
		this.pageUrl = pageUrl;
	}

	@Override
	protected void requestPage(int action) throws Exception {
		if (pageApi == null) {
			pageApi = new ApiClient2(activity);
		}
		if (action == 1003) {
			nextPage = pageApi.getOrderList(pageUrl + (page + 1), activity);
			page++;
		} else {
			page = 1;
			firstPage = pageApi.getOrderList(pageUrl + page, activity);
		}
	}
}
