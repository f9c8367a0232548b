package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

/**
 * The located city at the top: opens the school list of that city, unless locating failed.
 */
class DingweiConfirmListener implements View.OnClickListener {

	final DingweiActivity activity;

	DingweiConfirmListener(DingweiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.location == null || "-1".equals(activity.location.getId())) {
			activity.showToast("定位失败，请手动选择！");
			return;
		}
		Intent intent = new Intent(activity, ChooseSchoolActivity.class);
		intent.putExtra("areaid", String.valueOf(activity.location.getAreaId()));
		intent.putExtra("flag", activity.flag);
		activity.startActivityForResult(intent, 10001);
	}
}
