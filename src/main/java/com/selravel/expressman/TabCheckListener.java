/*
 * Switches the tab host to the checked radio button's tab and logs a tab-click event. The home and
 * message tabs also start a user-info load (type 1013) unless one is pending, and the order tab
 * restores the plain badge background and records the current order count as read when new orders
 * exist.
 */
package com.selravel.expressman;

import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final TabbarActivity activity;

	TabCheckListener(TabbarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.radio_nine:
				activity.tabHost.setCurrentTabByTag("main");
				analytics.EventTracker.trackEvent(activity, "tab_click", "首页");
				// requestPending is cleared by TabbarHandler when any reply arrives, so this skips
				// only overlapping loads.
				if (!activity.requestPending) {
					activity.startLoad(1013, 1013);
				}
				break;
			case R.id.radio_value:
				activity.valueButton.setBackgroundResource(R.drawable.tab_selector_1);
				activity.tabHost.setCurrentTabByTag("order");
				analytics.EventTracker.trackEvent(activity, "tab_click", "订单");
				if (this.activity.orderInfo != null) {
					if (this.activity.orderInfo.hasNewOrders()) {
						this.activity.tokenStore.saveReadOrderCount(this.activity.orderInfo.getOrderCount(), this.activity);
					}
				}
				break;
			case R.id.radio_worth:
				activity.tabHost.setCurrentTabByTag("im");
				activity.worthButton.setBackgroundResource(R.drawable.tab_selector_2);
				analytics.EventTracker.trackEvent(activity, "tab_click", "消息");
				if (!activity.requestPending) {
					activity.startLoad(1013, 1013);
				}
				break;
			case R.id.radio_me:
				activity.tabHost.setCurrentTabByTag("me");
				analytics.EventTracker.trackEvent(activity, "tab_click", "我的");
				break;
		}
	}
}
