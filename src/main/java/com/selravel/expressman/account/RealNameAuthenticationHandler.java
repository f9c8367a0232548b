/*
 * Applies server results on the real-name authentication page. Background tasks post a code; this
 * handler hides the progress bar, then reads the matching result the activity holds: 1002 for
 * submitting details, 1011 for checking whether the user is already verified, 1001 for a
 * connection failure. Depending on the outcome it shows a toast, switches the page between the
 * input form and the read-only verified view, or sends the user to login.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 主handler
 */
class RealNameAuthenticationHandler extends Handler {
	final RealNameAuthenticationActivity activity;
	
	/**
	 * 构造器
	 */
	RealNameAuthenticationHandler(
		final RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		this.activity.progressBar.setVisibility(View.GONE); // 隐藏progressBar
		
		switch (msg.what) {
		case 1001: // 服务器连接失败
			this.activity.showNetworkPoorToast();
			break;
		
		case 1002: // 请求提交数据返回
			// A null result is treated as a network error.
			if (this.activity.authResult == null) {
				this.activity.showNetworkErrorToast();
			} else {
				this.activity.showToast(this.activity.authResult.getMessage());
				if (this.activity.authResult.isSuccess()) {
					this.activity.finish(); // 关闭本页
				} else if (!this.activity.authResult.isLoginValid()) {
					this.activity.startActivity(new Intent(this.activity,
						LoginActivity.class));
					this.activity.finish(); // 关闭本页
				}
			}
			break;
		
		case 1011: // 请求检查是否认证过返回
			if (this.activity.checkResult == null) {
				this.activity.showNetworkErrorToast();
			} else {
				if (this.activity.checkResult.isSuccess()) {
					// Only status "0" shows the input form; any other status, including null, is
					// treated as verified and shows the stored name and ID read-only.
					if ("0".equals(this.activity.checkResult.getAuthStatus())) { // 未认证
						this.activity.statusText.setText("请提交真实的身份信息");
						this.activity.bindRealNameRow
							.setVisibility(View.VISIBLE);
						this.activity.nameLabel.setVisibility(View.VISIBLE);
						this.activity.idLabel.setVisibility(View.VISIBLE);
						this.activity.sureLayout.setVisibility(View.VISIBLE);
						this.activity.nameText.setVisibility(View.GONE);
						this.activity.idText.setVisibility(View.GONE);
					} else { // 已认证
						this.activity.statusText
							.setText(this.activity.checkResult.getMessage());
						this.activity.bindRealNameRow
							.setVisibility(View.GONE);
						this.activity.nameLabel.setVisibility(View.GONE);
						this.activity.idLabel.setVisibility(View.GONE);
						this.activity.sureLayout.setVisibility(View.GONE);
						this.activity.nameText.setVisibility(View.VISIBLE);
						this.activity.idText.setVisibility(View.VISIBLE);
						this.activity.nameText
							.setText(this.activity.checkResult.getRealName());
						this.activity.idText
							.setText(this.activity.checkResult.getIdNumber());
					}
				} else {
					// An expired login shows the server message, opens LoginActivity and closes
					// this page.
					if (!this.activity.checkResult.isLoginValid()) { // 登录过期
						this.activity.showToast(this.activity.checkResult.getMessage());
						this.activity.startActivity(new Intent(this.activity,
							LoginActivity.class));
						this.activity.finish(); // 关闭本页
					} else { // 数据错误
						this.activity.showToast("数据错误，请重试！");
					}
				}
			}
			break;
		}
	}
	
}
