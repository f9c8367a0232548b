/*
 * Opens real-name authentication from the personal center, gated on the activity's needsRefresh
 * flag.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

/**
 * 个人信息监听器
 */
class PersonalCenterRealNameListener implements View.OnClickListener {
	final PersonalCenterActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalCenterRealNameListener(
		final PersonalCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		// When needsRefresh is false no page opens and a login prompt toast is shown instead.
		if (this.activity.needsRefresh) {
			final Intent intent = new Intent(this.activity,
				RealNameAuthenticationActivity.class);
			// Only when loading is true are the stored real name and ID number passed as "name"
			// and "id" extras; otherwise the page starts without them.
			if (this.activity.loading) {
				intent.putExtra("name", this.activity.userInfo.getRealName());
				intent.putExtra("id", this.activity.userInfo.getIdNumber());
			}
			this.activity.startActivity(intent);
		} else {
			this.activity.showToast("请先登录！");
		}
	}
	
}
