package com.selravel.expressman.account;

import android.view.View;

/**
 * The action button: opens WeChat (flag 0) or Weibo (flag 1) to follow us, or the share panel to
 * invite friends (flag 2).
 */
class CheckinAboutShareListener implements View.OnClickListener {

	final CheckinAboutActivity activity;

	CheckinAboutShareListener(CheckinAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.flag) {
		case 0:
			activity.launchApp("com.tencent.mm", "微信");
			break;
		case 1:
			activity.launchApp("com.sina.weibo", "微博");
			break;
		default:
			activity.shareController.open(activity, false);
			break;
		}
	}
}
