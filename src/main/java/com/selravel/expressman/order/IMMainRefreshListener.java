/*
 * Pull-to-refresh on the chat list reloads conversations with code 1002, which IMMainHandler
 * treats like 1011; load-more does nothing.
 */
package com.selravel.expressman.order;

import com.selravel.expressman.myview.XListView;

/**
 * 列表刷新监听器
 * 
 */
class IMMainRefreshListener implements XListView.OnXListViewListener {
	final IMMainActivity activity;
	
	IMMainRefreshListener(IMMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loadConversations(1002);
	}

	@Override
    public void onLoadMore() {
    	
    }
}
