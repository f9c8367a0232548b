package com.selravel.expressman.myactivity;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import analytics.EventTracker;

/**
 * Same toasts and EventTracker calls as BasicActivity, but this class never copies the account id
 * or token into AppSettings.
 */
public class BasicFragmentActivity extends FragmentActivity {
	
	protected void showNoDataToast() {
		Toast.makeText(BasicFragmentActivity.this, "没有数据，请稍后重试！",
				Toast.LENGTH_SHORT).show();
	}
	
	protected void showNetworkPoorToast() {
		Toast.makeText(BasicFragmentActivity.this, "网络较差，请检查网络连接，或者稍后重试！",
				Toast.LENGTH_SHORT).show();
	}
	
	protected void showNetworkErrorToast() {
		Toast.makeText(BasicFragmentActivity.this, "【网络异常】请检查网络是否连接！",
				Toast.LENGTH_SHORT).show();
	}
	
	protected void showToast(String message) {
		Toast.makeText(BasicFragmentActivity.this, message,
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
