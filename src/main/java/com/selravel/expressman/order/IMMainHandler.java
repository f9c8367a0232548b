/*
 * Applies the results of background loads to IMMainActivity on the handler's thread, keyed by
 * message code. IMMainLoadTask posts its own code after fetchConversations, or 1001 if that call
 * throws. Codes 1002 and 1011 read conversationResult, and code 1012 reads updateResult.
 */
package com.selravel.expressman.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * UI线程消息处理
 * 
 */
class IMMainHandler extends Handler {
	final IMMainActivity activity;
	
	IMMainHandler(IMMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1001:
			activity.progressBar.setVisibility(View.GONE);
			activity.showLoadError();
			activity.chatList.stopRefresh();
			break;
		case 1002:
		case 1011:
			if(activity.conversationResult != null) {
				if(activity.conversationResult.isSuccess()) {		// 成功获取数据
					// 服务器会话数与本地会话数一致时重建会话列表
					if(activity.conversations.size() == activity.conversationResult.getList().size()) {
						// 清空会话列表
						activity.tempConversations.clear();
						// Both lists are emptied before the rebuild so that entries from the
						// previous load do not remain.
						activity.conversationItems.clear();
						// 重新组装会话数据
						activity.tempConversations.addAll(activity.conversations);
						activity.buildConversationItems(activity.tempConversations,activity.conversationResult.getList());
						// 更新界面
						activity.chatAdapter.notifyDataSetChanged();
						// The list is saved only when the rebuilt list is non-empty.
						if(activity.conversationItems != null && activity.conversationItems.size() != 0) {
							activity.saveConversations(activity.conversationItems);
						}
					} else {
						activity.showLoadError();
					}
				} else {							// 请求失败
					// A failed result that is not logged in shows the login prompt layout; any
					// other failure toasts the server message.
					if(!activity.conversationResult.isLoggedIn()) {	// 需要登录				
						activity.unloginLayout.setVisibility(View.VISIBLE);
					} else {							// 显示错误信息
						activity.showToast(activity.conversationResult.getMessage());
					}
				}
			}
			// These steps run for 1002 and 1011 whatever the result: they end the pull refresh and
			// hide the progress bar and the empty-chat view.
			activity.chatList.stopRefresh();
			activity.progressBar.setVisibility(View.GONE);
			activity.noChatView.setVisibility(View.GONE);
			break;
		case 1012:
			if(activity.updateResult != null) {
				if(activity.updateResult.isSuccess()) {
					activity.updateResult.getList().size();
				} else {							// 请求失败
					// For 1012 a failure is handled the same way as for conversations, but the
					// refresh and progress views are left as they are.
					if(!activity.updateResult.isLoggedIn()) {	// 需要登录
						activity.unloginLayout.setVisibility(View.VISIBLE);
					} else {							// 显示错误信息
						activity.showToast(activity.updateResult.getMessage());
					}
				}
			}
			break;
		}
	}
}
