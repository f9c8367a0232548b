/*
 * Drives the help-me order screen through its load and submit steps, based on message codes. Codes
 * 1008 and 1009 go on only when timestamp is set, and then call startLoading with 1002 or 1011 and
 * 1001. Code 1002 fills the day list and default time from orderInfo, code 1011 handles the submit
 * result, and code 1001 shows a poor-network toast.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

class HelpmeSetHandler extends Handler{
	
	final HelpmeSetActivity activity;
	
	HelpmeSetHandler(HelpmeSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void handleMessage(Message message)
		{
			switch(message.what)
			{
			case 1001:
				activity.progressBar.setVisibility(View.GONE);
				activity.showNetworkPoorToast();
				break;
			case 1002:
				activity.progressBar.setVisibility(View.GONE);
				
				if(activity.orderInfo == null)
				{
					activity.showNetworkErrorToast();
					break;
				}
				
				if(activity.orderInfo.isSuccess())
				{
					if(activity.orderInfo.getTimeGroups() != null)
					{
						// Days are appended without clearing timeSlots first, so each 1002 message
						// adds the whole day list again.
						for(int i = 0;i < activity.orderInfo.getTimeGroups().size();i ++)
							activity.timeSlots.add(activity.orderInfo.getTimeGroups().get(i).getDay());
					}
					
					if(activity.orderInfo.getAddressInfo() != null && activity.orderInfo.getTimeGroups().get(0).getTimes() != null)
					{
						// The first day and its first time are preselected, and requiredTime keeps
						// that time's id as text.
						activity.timeView.setText(activity.orderInfo.getTimeGroups().get(0).getDay());
						activity.addressView.setText(activity.orderInfo.getTimeGroups().get(0).getTimes().get(0).getTime());
						activity.requiredTime = String.valueOf(activity.orderInfo.getTimeGroups().get(0).getTimes().get(0).getId());
					}else{
						activity.addressView.setText("数据错误，请刷新！");
					}
				}else if(activity.orderInfo.isLogin()){
					if(activity.orderInfo.getMessage() != null)
						activity.showToast(activity.orderInfo.getMessage());
				}
				
				break;
				
			case 1008:
				
				if(activity.timestamp == null) {
					activity.progressBar.setVisibility(View.GONE);
					activity.showNetworkErrorToast();
				} else
					activity.startLoading(1002, 1001);
				
				break;
			case 1009:
				
				if(activity.timestamp == null) {
					activity.progressBar.setVisibility(View.GONE);
					activity.showNetworkErrorToast();
				} else
					activity.startLoading(1011, 1001);
				
				break;
			case 1011:
				activity.progressBar.setVisibility(View.GONE);
				
				if(activity.submitResult == null)
					activity.showNetworkErrorToast();
				else
				{
					if(activity.submitResult.isSuccess())
					{
						// On success the order details screen opens with the new order id, and
						// this form screen finishes.
						Intent intent = new Intent(activity, OrderDetailsActivity.class);
						intent.putExtra("order_id", activity.submitResult.getOrderId());
						activity.startActivity(intent);
						
						activity.finish();
						break;
					}
					
					// On failure both steps can run: the login screen opens when the user is not
					// logged in, and any message is shown as well.
					if(!activity.submitResult.isLogin())
					{
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
					}
					
					if(activity.submitResult.getMessage() != null)
						activity.showToast(activity.submitResult.getMessage());
				}
				break;
			}
		}
	}
