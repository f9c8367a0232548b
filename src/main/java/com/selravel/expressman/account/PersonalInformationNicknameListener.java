/*
 * Validates the nickname typed in the dialog and, if accepted, stores it on the activity and
 * starts the profile update request.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 确定对话框监听器
 */
class PersonalInformationNicknameListener implements View.OnClickListener {
	final PersonalInformationActivity activity;
	private final EditText nicknameInput;
	private final Dialog dialog;
	
	/**
	 * 构造器
	 */
	PersonalInformationNicknameListener(
		final PersonalInformationActivity activity,
		final EditText nicknameInput, final Dialog dialog) {
		this.activity = activity;
		this.nicknameInput = nicknameInput;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
		// Clicks do nothing while the progress bar is visible.
		if (this.activity.progressBar.getVisibility() != View.VISIBLE) {
			final String nick = this.nicknameInput.getText().toString().trim();
			if (nick == null || nick.length() == 0) {
				this.activity.showToast("请输入昵称！");
			} else {
				// Only the trimmed length is checked: "a" gets the long toast and the dialog stays
				// open, while 2 through 16 characters, such as "ab", are accepted.
				if (nick.length() < 2 || nick.length() > 16) {
					Toast.makeText(
                            this.activity,
							"昵称长度在2-16位之间！\n(可以由字母、数字、下划线和中文组成，以中文或字母开头，长度为2-16位)",
						Toast.LENGTH_LONG).show();
				} else {
					// The nickname is stored before startRequest, and the dialog is dismissed only
					// on this accepted path.
					this.activity.nickname = nick;
					this.activity.startRequest(1011, 1001); // 开启异步任务请求资料更新
					this.dialog.dismiss();
				}
			}
		}
	}
	
}
