/*
 * Base fragment activity with short toast helpers and EventTracker reporting on resume and pause.
 * Its tab helper stacks two fragments in one container with only the first one visible.
 */
package com.selravel.expressman.myactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import analytics.EventTracker;
import com.selravel.expressman.R;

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
	
	/**
	 * Adds the two tabs' fragments to fragment_container, the first shown. Fragments restored from
	 * saved state under the same tags are replaced by the new instances.
	 */
	protected void addTabFragments(Fragment benxiao, Fragment dai) {
		// One transaction does the removals, both adds and the show/hide, so the container never
		// holds two fragments under the same tag.
		FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
		Fragment oldBenxiao=getSupportFragmentManager().findFragmentByTag("benxiao");
		Fragment oldDai=getSupportFragmentManager().findFragmentByTag("dai");
		// A lookup returns null on a fresh start, so removal is skipped then.
		if (oldBenxiao != null) transaction.remove(oldBenxiao);
		if (oldDai != null) transaction.remove(oldDai);
		// Both fragments stay attached and only their visibility differs. The tags "benxiao" and
		// "dai" are what the lookups above find on the next call.
		transaction.add(R.id.fragment_container, benxiao, "benxiao")
				.add(R.id.fragment_container, dai, "dai").hide(dai).show(benxiao).commit();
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
