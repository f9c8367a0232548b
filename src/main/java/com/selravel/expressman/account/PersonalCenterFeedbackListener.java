/*
 * Opens the umeng feedback screen: each click builds a new FeedbackAgent on the personal center
 * activity and starts its feedback activity, keeping no agent between clicks.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 个人信息监听器
 */
class PersonalCenterFeedbackListener implements View.OnClickListener {
	final PersonalCenterActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalCenterFeedbackListener(
		final PersonalCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		// 友盟反馈
		new com.umeng.fb.FeedbackAgent(this.activity).startFeedbackActivity();
	}
	
}
