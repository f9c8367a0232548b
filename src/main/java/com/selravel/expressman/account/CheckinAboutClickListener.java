/*
 * Handles a click on the check-in screen: it either tells the user the account is already bound or
 * opens CheckinAboutActivity.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class CheckinAboutClickListener implements View.OnClickListener {

	final CheckinActivity activity;
	
	CheckinAboutClickListener(CheckinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only the exact string "1" counts as bound; null or any other value opens the screen.
		if ("1".equals(activity.apiClient.getWechatBindState(activity))) {
			activity.showToast("您已经关注过微信了！");
		} else {
			Intent intent = new Intent(activity, CheckinAboutActivity.class);
			// flag 0 marks this entry point; WebPageClient opens the same activity with flag 2.
			intent.putExtra("flag", 0);
			activity.startActivity(intent);
		}
	}
}
