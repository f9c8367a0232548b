/*
 * Base activity that, when created, copies the stored account id and token from AccountHelper into
 * the shared AppSettings. It offers short toast helpers and reports each resume and pause to
 * EventTracker.
 */
package com.selravel.expressman.myactivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import analytics.EventTracker;

import app.express.AppSettings;

import helper.AccountHelper;

public class BasicActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AccountHelper helper = new AccountHelper();
		// This runs after super.onCreate, so a subclass that calls super.onCreate first can read
		// the account id and token from AppSettings in its own onCreate.
		AppSettings.setAccountId(helper.getAccountId(this));
		AppSettings.setAccountToken(helper.getAccountToken(this));
	}
	
	public void showNoDataToast() {
		Toast.makeText(BasicActivity.this, "没有数据，请稍后重试！",
				Toast.LENGTH_SHORT).show();
	}
	
	public void showNetworkPoorToast() {
		Toast.makeText(BasicActivity.this, "网络较差，请检查网络连接，或者稍后重试！",
				Toast.LENGTH_SHORT).show();
	}
	
	public void showNetworkErrorToast() {
		Toast.makeText(BasicActivity.this, "【网络异常】请检查网络是否连接！",
				Toast.LENGTH_SHORT).show();
	}
	
	public void showToast(String message) {
		Toast.makeText(BasicActivity.this, message,
				Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	    EventTracker.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	    EventTracker.onPause(this);
	}
}
