/*
 * Applies the send-express screen's load results on the main thread, keyed by message what. 1008
 * and 1009 start a further load, 1002 fills the form from the loaded order, 1012 reports a submit
 * result, and 1001 hides progress and warns of a poor network. Results are read from the
 * activity's order and submitResult fields, not from the message.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

/** 捎快递信息处理 */
class SendExpressHandler extends Handler {
	
	final SendExpressActivity activity;
	
	SendExpressHandler(SendExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
            	// 1001 is the failure code every load here is started with, so progress is always
            	// hidden on failure.
            	activity.progressBar.setVisibility(View.GONE);
                activity.showNetworkPoorToast();
                break;
            case 1002:
            	activity.progressBar.setVisibility(View.GONE);
                // A null order is shown as a network error; a non-null order that is not
                // successful shows its own message instead.
                if (activity.order != null) {
                    if (activity.order.isSuccess()) {
                        // The top sender card is shown only when a default address exists and its
                        // address text is non-empty; its first line joins the label, name and
                        // phone.
                        if (activity.order.getDefaultAddress() != null && activity.order.getDefaultAddress().getAddress().length() != 0) {
                        	activity.topLayout.setVisibility(View.VISIBLE);
                        	activity.firstLabel.setText("待寄人：" + activity.order.getDefaultAddress().getName() + " " + activity.order.getDefaultAddress().getPhone());
                        	activity.secondLabel.setText(activity.order.getDefaultAddress().getAddress());
                        } else {
                        	activity.topLayout.setVisibility(View.GONE);
                        }
                        // Clearing first means a reload replaces the group names instead of adding
                        // a second copy.
                        activity.pickupTimes.clear();
                        if (activity.order.getAddressGroups() != null) {
                            // Group names are appended to pickupTimes after the list is cleared
                            // above.
                            for (int i = 0; i < activity.order.getAddressGroups().size(); i++) {
                            	activity.pickupTimes.add(activity.order.getAddressGroups().get(i).getName());
                            }
                        }
                        // Defaults come from the first group and its first item: group name into
                        // senderView, item title into receiverView, item id as text into
                        // requiredTime, so id 7 gives "7". If either list is missing or empty, the
                        // receiver field asks for a refresh and requiredTime keeps its earlier
                        // value.
                        if (activity.order.getAddressGroups() != null && activity.order.getAddressGroups().size() != 0 && activity.order.getAddressGroups().get(0).getItems() != null && activity.order.getAddressGroups().get(0).getItems().size() != 0) {
                        	activity.senderView.setText(activity.order.getAddressGroups().get(0).getName());
                        	activity.receiverView.setText(activity.order.getAddressGroups().get(0).getItems().get(0).getTitle());
                        	activity.requiredTime = String.valueOf(activity.order.getAddressGroups().get(0).getItems().get(0).getId());
                        } else {
                        	activity.receiverView.setText("数据错误，请刷新！");
                        }
                        // Likewise the first logistics entry becomes the default company, with its
                        // id kept as text in expressCompanyId.
                        if (activity.order.getLogisticsList() != null && activity.order.getLogisticsList().size() != 0) {
                        	activity.addressView.setText(activity.order.getLogisticsList().get(0).getName());
                        	activity.expressCompanyId = String.valueOf(activity.order.getLogisticsList().get(0).getId());
                        } else {
                        	activity.addressView.setText("数据错误，请刷新！");
                        }
                    } else {
                    	activity.showToast(activity.order.getMessage());
                        // When the response says the user is not logged in, the login screen opens
                        // and this screen finishes, after the message toast.
                        if (!activity.order.isLoggedIn()) {
                            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                } else {
                	activity.showNetworkErrorToast();
                }
                break;
            case 1008:
                // Both 1008 and 1009 run their follow-up load only once timestamp is set; 1008
                // follows with a load answered by 1002.
                if (activity.timestamp != null) {
                	activity.loadData(1002, 1001);
                } else {
                	activity.showNetworkErrorToast();
                }
                break;
            case 1009:
                // 1009 is the success code of the load the submit button starts; it follows with a
                // load answered by 1012.
                if (activity.timestamp != null) {
                	activity.loadData(1012, 1001);
                } else {
                	activity.showNetworkErrorToast();
                }
                break;
            case 1012:
            	activity.progressBar.setVisibility(View.GONE);
                // On success the new order's details open by its order id and this screen
                // finishes; if not logged in, login opens but this screen stays, and the message
                // toast shows in every non-null case.
                if (activity.submitResult != null) {
                	activity.showToast(activity.submitResult.getMessage());
                    if (activity.submitResult.isSuccess()) {
                        Intent intent = new Intent(activity, com.selravel.expressman.order.OrderDetailsActivity.class);
                        intent.putExtra("order_id", activity.submitResult.getOrderId());
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (!activity.submitResult.isLoggedIn()) {
                        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                	activity.showNetworkErrorToast();
                }
                break;
            default:
                break;
        }
    }
	
}
