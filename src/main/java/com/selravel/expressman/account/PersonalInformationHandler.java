/*
 * Applies results on the personal information page: background tasks post message codes here, and
 * each case reads result fields the activity already holds. A profile update (1011) that succeeds
 * triggers a profile reload (1012), which refreshes avatar, nickname, sex and phone, while 1001
 * reports a connection failure.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.R;

/**
 * 主handler
 */
class PersonalInformationHandler extends Handler {
	final PersonalInformationActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalInformationHandler(
		final PersonalInformationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		// Every message hides the progress bar first, which re-enables the gender and nickname
		// listeners that skip clicks while it is visible.
		this.activity.progressBar.setVisibility(View.GONE); // 隐藏progressBar
		
		switch (msg.what) {
		case 1001: // 服务器连接失败
			this.activity.showNetworkPoorToast();
			break;
		
		case 1011: // 请求修改资料返回
			// A null avatarResult produces no toast and no reload.
			if (this.activity.avatarResult != null) {
				this.activity.showToast(this.activity.avatarResult.getMessage());
				if (this.activity.avatarResult.isSuccess()) {
					this.activity.startRequest(1012, 1001);
				}
			}
			break;
		
		case 1012: // 请求userProfile返回
			// A missing profile falls back to the default head image.
			if (this.activity.userInfo == null) {
				this.activity.avatarImage.setImageResource(R.drawable.head_user);
			} else {
				if (this.activity.userInfo.isSuccess()) {
					// A null or empty avatar URL shows the default head instead of loading the
					// image.
					if (this.activity.userInfo.getAvatarUrl() == null
						|| this.activity.userInfo.getAvatarUrl().length() == 0) {
						this.activity.avatarImage
							.setImageResource(R.drawable.head_user);
					} else {
						this.activity.profileService.display(
							this.activity.avatarImage,
							this.activity.userInfo.getAvatarUrl(), 200, -1,
							2, 200);
					}
					this.activity.row2Label
						.setText(this.activity.userInfo.getNickname());
					this.activity.nickname = this.activity.userInfo.getNickname();
					// A sex value that is not a number, such as an empty one, keeps the current
					// sex. Values other than 1 or 2 leave row4Label unchanged.
					try {
						this.activity.sex = Integer.valueOf(this.activity.userInfo
							.getSex());
					} catch (NumberFormatException e) {
					}
					if (this.activity.sex == 1) {
						this.activity.row4Label.setText("男");
					}
					if (this.activity.sex == 2) {
						this.activity.row4Label.setText("女");
					}
					this.activity.row6Label.setText(this.activity.userInfo
						.getPhone());
				} else if (this.activity.userInfo.isLoginValid()) {
					this.activity.avatarImage
						.setImageResource(R.drawable.head_user);
				} else {
					this.activity.avatarImage
						.setImageResource(R.drawable.but_login_img);
				}
			}
			break;
		}
	}
	
}
