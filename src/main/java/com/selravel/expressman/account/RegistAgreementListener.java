/*
 * Opens the registration agreement: each click starts WebActivity with the "url" extra taken from
 * common.ConfigConstants.agreementUrl, launched from the registration page.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

/**
 * 协议监听器
 */
class RegistAgreementListener implements View.OnClickListener {
	final RegistActivity activity;
	
	/**
	 * 构造器
	 */
	RegistAgreementListener(final RegistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, WebActivity.class);
		intent.putExtra("url", common.ConfigConstants.agreementUrl);
		this.activity.startActivity(intent);
	}
	
}
