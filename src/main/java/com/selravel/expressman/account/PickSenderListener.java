/*
 * Calls showPickerDialog with 0 and 2001; 2001 is the mode in which OptionPickListener sets the
 * required time.
 */
package com.selravel.expressman.account;

import android.view.View;
import android.view.View.OnClickListener;

class PickSenderListener implements OnClickListener {

	final NewGetExpressActivity activity;

	PickSenderListener(NewGetExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showPickerDialog(0, 2001);				
	}
}
