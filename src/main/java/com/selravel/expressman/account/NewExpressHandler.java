/*
 * Applies the results of order-form requests to NewGetExpressActivity. Every message first hides
 * the progress bar, and then its code picks the step. The form-data reply fills labels, option
 * lists, the default express entry and the recipient header. Code 1008 chains into the request
 * stored in activity.requestCode. An order reply opens WaitingforActivity or the login screen.
 * Fields written here, such as timeList, sizeList, courierList and requiredTime, are later read by
 * the pick and add listeners.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.ui.adapter.ExpressAdapter;

import com.selravel.expressman.order.WaitingforActivity;

import java.util.ArrayList;

import model.ExpressItem;

class NewExpressHandler extends Handler {

	final NewGetExpressActivity activity;

	NewExpressHandler(NewGetExpressActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override	
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		
		switch (msg.what) {
		
		// request failed
		case 1001:
	        activity.showNetworkPoorToast();   
	        break;
	        
		// order form data loaded
		case 1002:	
			if(activity.orderInfo == null) {
				activity.showNetworkErrorToast();
				return;
			}
			if(!activity.orderInfo.isSuccess()) {
				activity.showToast(activity.orderInfo.getMessage());
				if(!activity.orderInfo.isLoggedIn()) {
					Intent intent = new Intent(activity.getApplicationContext(), 
							LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
				return;
			}
			activity.feeLabelView.setText("使用积分（共有" + 
					activity.orderInfo.getPoints() + "积分)");
			String tip = activity.orderInfo.getTip();
			if(tip == null || tip.length() == 0) {
				activity.tipView.setVisibility(View.GONE);
			} else {
				activity.tipView.setVisibility(View.VISIBLE);
				activity.tipView.setText(tip);
			}
			// An address the user picked, held in selectedBean, overrides the recipient from the
			// server reply, so a reload keeps that pick.
			if(activity.selectedBean != null) {
				activity.orderInfo.setPhone(activity.selectedBean.getPhone());
				activity.orderInfo.setName(activity.selectedBean.getName());
				activity.orderInfo.setAddress(activity.selectedBean.getAddress());
			}
			activity.timeList = activity.orderInfo.getTimeList();
			activity.sizeList = activity.orderInfo.getSizeList();
			activity.courierList = activity.orderInfo.getCourierList();
			// The entry list and adapter are built only on the first load. Later loads keep the
			// existing entries and refresh only the option lists they draw from.
			if(activity.expressItems == null) {
				activity.expressItems = new ArrayList<ExpressItem>();
				// With both option lists present, the first entry defaults to size 0 and courier
				// 0; otherwise it starts as an empty ExpressItem.
				if(activity.courierList != null && activity.sizeList != null) {
					activity.expressItems.add(new ExpressItem(
							activity.sizeList.get(0), 
							activity.courierList.get(0).getName(), 
							activity.courierList.get(0).getId()));
				} else {
					activity.expressItems.add(new ExpressItem());
				}
				activity.listAdapter = new ExpressAdapter(activity, 
						activity.expressItems);
				activity.listView.setAdapter(activity.listAdapter);
			}
			if(activity.orderInfo.getAddress() == null 
					|| activity.orderInfo.getAddress().length() == 0) {
				activity.headerLayout.setVisibility(View.GONE);
			} else {
				activity.headerLayout.setVisibility(View.VISIBLE);
				activity.headerTitleView.setText("收件人：" + 
						activity.orderInfo.getName() + " " + 
						activity.orderInfo.getPhone());
				activity.headerSubtitleView.setText(
						activity.orderInfo.getAddress());
			}
			// The first time option is preselected, so requiredTime has a value even if the user
			// never opens the time picker.
			if(activity.timeList != null) {
				activity.courierView.setText(activity.timeList.get(0).getName());
				activity.requiredTime = activity.timeList.get(0).getId();
			} else {
				activity.courierView.setText("数据错误，请刷新！");
			}
			activity.refreshPrices();
			break;
			
		// preliminary request done, run the pending one
		case 1008:	
			// A null timestamp after the preliminary step counts as failure. Otherwise the request
			// saved in requestCode, which is 1011 when submitting, starts with failure code 1001.
			if(activity.timestamp != null) {
				activity.startRequest(activity.requestCode, 1001);
			} else {
				activity.showNetworkErrorToast();
			}
			break;
		
		// order submitted
		case 1011:	
			if(activity.submitResult == null) {
				activity.showNetworkErrorToast();
				return;
			}
			if(activity.submitResult.isSuccess()) {
				activity.showToast(activity.submitResult.getMessage());
				// The extras tell WaitingforActivity which order to show and whether it is free.
				// This activity then finishes, so going back does not return to the filled form.
				Intent intent=new Intent();  
				intent.setClass(activity, WaitingforActivity.class);
				intent.putExtra("order_id", activity.submitResult.getOrderId());
				intent.putExtra("fromType", 1);
				intent.putExtra("fromName", "快递侠");
				intent.putExtra("is_free", activity.submitResult.isFree());
				activity.startActivity(intent);
				activity.finish(); 
			} else {
				activity.showToast(activity.submitResult.getMessage());
				// Unlike the form load, a failed submit leaves this activity open under the login
				// screen, so the entered items are kept.
				if(!activity.submitResult.isLoggedIn()) {
					Intent intent = new Intent(activity.getApplicationContext(), 
							LoginActivity.class);
					activity.startActivity(intent);
				}
			}
			break;
		default:break;
		}
	}
}
