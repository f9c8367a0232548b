/*
 * Listener whose click does nothing; attaching it makes clicks on a view have no effect on the
 * page.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 不进行任何操作的监听器
 */
class PersonalInformationNoOpListener implements View.OnClickListener {
	final PersonalInformationActivity activity;
	
	/**
	 * 构造器
	 */
	PersonalInformationNoOpListener(
		final PersonalInformationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
	}
	
}
