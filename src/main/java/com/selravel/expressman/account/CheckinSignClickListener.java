/*
 * Handles the sign-in button on the check-in screen. It starts request 1008 unless data is still
 * loading or today is already signed.
 */
package com.selravel.expressman.account;

import android.view.View;

class CheckinSignClickListener implements View.OnClickListener {

	final CheckinActivity activity;
	
	CheckinSignClickListener(CheckinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.loading) {
			activity.showToast("数据加载，请稍后！");
		} else {
			// While tokenResponse is still null, the click does nothing, not even a toast.
			if (activity.tokenResponse != null) {
				if (!activity.tokenResponse.isSignedToday()) {
					activity.loadData(1008, 1001);
				} else {
					activity.showToast("今天已经签到了，明天再来吧！");
				}
			}
		}
	}
}
