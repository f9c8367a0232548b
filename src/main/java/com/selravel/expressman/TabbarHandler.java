/*
 * Main-thread handler that receives the result code of each background request and acts on the
 * data TabbarActivity stored. It first clears requestPending, so any message, errors included,
 * allows the next load. 1008 chains into 1002, 1002 opens the order, and 1013 saves user info, may
 * show the pending-order dialog, sets the order tab badge and logs in to chat.
 */
package com.selravel.expressman;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import app.express.AppSettings;

class TabbarHandler extends Handler {

	final TabbarActivity activity;

	TabbarHandler(TabbarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.requestPending = false;
		switch (msg.what) {
			case 1001 :
				this.activity.showRequestError();
				break;
			case 1008 :
				if (activity.timestamp != null) {
					activity.startLoad(1002, 1002);
				}
				break;
			case 1002 :
				if (this.activity.orderResult != null) {
					if (this.activity.orderResult.isSuccess()) {
						this.activity.showOrder(this.activity.orderResult.getOrder());
					}
				}
				break;
	        
			case 1013:
				if (activity.orderInfo != null) {
					if (activity.orderInfo.isSuccess()) {
						AppSettings.setUserInfo(this.activity.orderInfo);
						//当有待定状态订单时
						if (this.activity.orderInfo.hasPendingOrder()) {
							this.activity.showPendingOrderDialog();
						}
						
						// Stored read count 3 with server count 5 selects the highlighted
						// tab_selector_1_n; equal or lower selects the plain one.
						activity.previousCount = Integer.valueOf(activity.tokenStore.getReadOrderCount(this.activity));
						int currentCount = Integer.valueOf(activity.orderInfo.getOrderCount());
						
						this.activity.tokenStore.saveOrderStatus(this.activity.orderInfo.getOrderStatus(), this.activity);
						this.activity.tokenStore.saveOrderStatusDetail(this.activity.orderInfo.getOrderStatusDetail(), this.activity);
						if (currentCount > activity.previousCount) {
						    activity.valueButton.setBackgroundResource(R.drawable.tab_selector_1_n);
						}else {
						    activity.valueButton.setBackgroundResource(R.drawable.tab_selector_1);
						}
						
						if (!EMChat.getInstance().isLoggedIn()) {
							EMChatManager.getInstance().login(activity.orderInfo.getImUsername(), activity.orderInfo.getImPassword(), new LoginCallback(this));
						}
					}
				}
				break;
	        
		}
	}
}
