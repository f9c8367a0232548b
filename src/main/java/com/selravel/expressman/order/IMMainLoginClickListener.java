/*
 * Starts LoginActivity from the chat list screen when the login control is clicked; the current
 * activity is not finished, so it stays in the back stack.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

/**
 * 跳转登录页
 * 
 */
class IMMainLoginClickListener implements View.OnClickListener {
	final IMMainActivity activity;
	
	IMMainLoginClickListener(IMMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
