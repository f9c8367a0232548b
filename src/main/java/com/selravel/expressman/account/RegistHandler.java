/*
 * Drives registration as a chain of requests. Each background result arrives as a code; the
 * handler hides the progress bar and, for most codes, starts the next request. Sending a code runs
 * 1009 (timestamp) then 1007 (SMS). Registering runs 1008, then 1002 (register), 1011 (device
 * info) and 1012 (login token), then chat login through RegistLoginCallback. canRegister is set
 * back to true on connection failure and on the 1008 and 1002 replies, re-enabling the submit
 * listener.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.easemob.chat.EMChatManager;

/**
 * 主handler
 */
class RegistHandler extends Handler {
	final RegistActivity activity;
	
	/**
	 * 构造器
	 */
	RegistHandler(final RegistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		this.activity.progressBar.setVisibility(View.GONE); // 隐藏progressBar
		
		switch (msg.what) {
		case 1001: // 服务器连接失败
			this.activity.showNetworkPoorToast();
			this.activity.canRegister = true;
			break;
		
		case 1002: // 请求注册返回
			this.activity.canRegister = true;
			if (this.activity.registerResult == null) {
				this.activity.showNetworkErrorToast();
			} else {
				this.activity.showToast(this.activity.registerResult.getMessage());
				// Success saves the token, user key, phone twice (as login and user phone) and
				// password, then requests 1011; failure only shows the server message.
				if (this.activity.registerResult.isSuccess()) { // 注册成功
					// 设备令牌保持
					this.activity.userHelper.saveAccessToken(
						this.activity.registerResult.getDeviceToken(), this.activity);
					// 用户密钥保持
					this.activity.userHelper.saveUserId(
						this.activity.registerResult.getUserKey(), this.activity);
					// 登录手机号保持
					this.activity.userHelper.saveLoginPhone(
						this.activity.registerResult.getPhone(), this.activity);
					// 用户手机号保持
					this.activity.userHelper.saveUserPhone(
						this.activity.registerResult.getPhone(), this.activity);
					// 密码保持
					this.activity.userHelper.savePassword(
						this.activity.registerResult.getPassword(), this.activity);
					this.activity.requestData(1011, 1001); // 请求提交注册信息
				}
			}
			break;
		
		case 1007: // 请求短信返回
			if (this.activity.sendCodeResult == null) {
				this.activity.showNetworkErrorToast();
			} else {
				this.activity.showToast(this.activity.sendCodeResult.getMessage());
			}
			break;
		
		case 1008: // 请求密码返回
			this.activity.canRegister = true;
			// The 1008 reply is judged by timestamp: a null timestamp stops the chain with an
			// error toast.
			if (this.activity.timestamp == null) {
				this.activity.showNetworkErrorToast();
			} else {
				this.activity.requestData(1002, 1001); // 请求注册
			}
			break;
		
		case 1009: // 请求时间戳返回
			if (this.activity.timestamp == null) {
				this.activity.showNetworkErrorToast();
			} else {
				this.activity.requestData(1007, 1001); // 请求短信
			}
			break;
		
		case 1011: // 请求注册信息返回
			if (this.activity.deviceResult == null) {
				this.activity.showNetworkErrorToast();
			} else {
				if (this.activity.deviceResult.isSuccess()) { // 注册信息无误
					this.activity.requestData(1012, 1001); // 获取登录密钥
				} else {
					this.activity.showToast(this.activity.deviceResult.getMessage());
				}
			}
			break;
		
		case 1012: // 请求自动登录密钥返回
			// A null or failed token result ends the chain with no toast and no chat login.
			if (this.activity.accessTokenResult != null
				&& this.activity.accessTokenResult.isSuccess()) {
				// 保存到AppSession中
				app.express.AppSettings.setUserInfo(this.activity.accessTokenResult);
				// 调用sdk登陆方法登陆聊天服务器
				EMChatManager.getInstance().login(
					this.activity.accessTokenResult.getChatUsername(),
					this.activity.accessTokenResult.getChatPassword(),
					new RegistLoginCallback(this));
			}
			break;
		}
	}
	
}
