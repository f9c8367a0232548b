/*
 * Applies LookThroughLoadTask results on the handler's thread, keyed by the code the task sent.
 * Code 1001 is a load failure and 1002 a response held in activity.response; 1011 and 1012 refresh
 * the picture list.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

/**
 * UI线程消息处理
 * 
 */
class LookThroughHandler extends Handler {
	final LookThroughActivity activity;
	
	LookThroughHandler(LookThroughActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
    	switch(msg.what) {
    	case 1001:
    		activity.progressBar.setVisibility(View.GONE);
    		activity.showLoadError();
    		break;
    	case 1002:
    		activity.progressBar.setVisibility(View.GONE);
    		if(activity.response != null) {
    			// Any server message is shown first, whether the response succeeded or failed.
    			if(activity.response.getMessage() != null) {
    				activity.showToast(activity.response.getMessage());
    			}
    			if(activity.response.isSuccess()) {
    				// 成功则关闭界面
    				activity.finish();
    			} else {
    				// A failed response that is not logged in opens LoginActivity while this
    				// screen stays open.
    				if(!activity.response.isLoggedIn()) {	// 如果是token不可用
    					// 转向登录界面
    					activity.startActivity(new Intent(activity, LoginActivity.class));
    				}
    			}
    		} else {
    			// A null response shows the request error.
    			activity.showRequestError();
    		}
    		break;
    	// The uploaded picture has its bitmap and name (doTask 1011); the list shows them.
    	case 1011:
    		activity.pictureAdapter.notifyDataSetChanged();
    		activity.progressBar.setVisibility(View.GONE);
    		break;
    	case 1012:
    		// The progress text goes to the picture at currentIndex, so currentIndex must point
    		// into pictures.
    		activity.pictures.get(activity.currentIndex).setProgressText(activity.progressText);
    		activity.pictureAdapter.notifyDataSetChanged();
    		break;
    	}
    }
}
