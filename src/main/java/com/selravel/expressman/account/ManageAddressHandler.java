/*
 * Applies the result of each address request to the screen. Every message first hides the progress
 * bar and stops the list's refresh, and then the message code decides how to show the activity
 * fields filled by the request. A not-logged-in reply opens LoginActivity. A successful add, edit
 * or attribute change starts a fresh list load.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import model.AddressItem;

class ManageAddressHandler extends Handler {

	final ManageGetAddressActivity activity;

	ManageAddressHandler(ManageGetAddressActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
        activity.addressList.stopRefresh();
        
        switch (msg.what) {
        
        // request failed
        case 1001:
            activity.showNetworkPoorToast();
            break;
            
        // address list loaded
        case 1002:
        	if(activity.addressInfo != null) {
        		if (activity.addressInfo.isSuccess()) {
        			activity.defaultAddresses = activity.addressInfo.getAddresses();
        			if(activity.defaultAddresses == null 
                			|| activity.defaultAddresses.size() == 0) {
        				activity.showToast("暂时没有你的地址信息！");
        				// A missing or empty list is swapped for an empty one, so the
        				// clear-and-add below still runs and the old rows are removed from the
        				// screen.
        				activity.defaultAddresses = new ArrayList<AddressItem>();
        			}        		
        			// The existing addresses list is refilled in place rather than replaced, so an
        			// adapter holding that list sees the new rows on notifyDataSetChanged.
        			activity.addresses.clear();
        			activity.addresses.addAll(activity.defaultAddresses);
        			activity.addressAdapter.notifyDataSetChanged();
        		} else if (!activity.addressInfo.isLoggedIn()) {
                    // Here the activity also finishes, unlike the 1011/1012 branch, where the
                    // login screen opens on top of it.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                	activity.showToast("服务器异常，请重试！");
                }
        	} else {
                activity.showNetworkErrorToast();
            }
        	activity.addressList.stopRefresh();
        	break;
        // address added or edited
        case 1011:
        // address attribute changed
        case 1012:	
        	if(activity.addressResult != null) {
        		activity.showToast(activity.addressResult.getMessage());
        		if(activity.addressResult.isSuccess()) {
        			// The progress bar hidden at the start of this method is shown again because a
        			// list reload starts right away.
        			activity.progressBar.setVisibility(View.VISIBLE);
					activity.startLoad(1002, 1001);
        		} else if(!activity.addressResult.isLoggedIn()){
        			Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
        		}
        	} else {
                activity.showNetworkErrorToast();
            }
        	break;
        default:break;
        }
	}
}
