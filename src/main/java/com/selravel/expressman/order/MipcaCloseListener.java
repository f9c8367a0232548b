/*
 * Finishes the MipcaActivityCapture screen when its close button is clicked, through the activity
 * passed to the constructor.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.aazbc.MipcaActivityCapture;

/**
 * 查看关闭按钮的监听器
 * 
 */
class MipcaCloseListener implements View.OnClickListener {
	final MipcaActivityCapture activity;
	
	MipcaCloseListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
