/*
 * Toggles the user's sex on the personal information page and asks the server to save it.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 性别监听器
 */
class PersonalInformationGenderListener implements View.OnClickListener {
	final PersonalInformationActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalInformationGenderListener(
		final PersonalInformationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		// Clicks are ignored while the progress bar is visible, so nothing happens until the
		// handler has hidden it.
		if (this.activity.progressBar.getVisibility() != View.VISIBLE) {
			// Only sex 1 flips to 2; any other value, such as 0 or 2, becomes 1, with the label
			// set to match.
			if (this.activity.sex == 1) {
				this.activity.row4Label.setText("女");
				this.activity.sex = 2;
			} else {
				this.activity.row4Label.setText("男");
				this.activity.sex = 1;
			}
			this.activity.startRequest(1011, 1001); // 开启异步任务请求资料更新
		}
	}
	
}
