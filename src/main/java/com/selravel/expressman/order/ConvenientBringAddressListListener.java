/*
 * Opens the address management screen when the bound view is clicked, passing actFlag set to 1 in
 * the intent.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.ManageGetAddressActivity;

class ConvenientBringAddressListListener implements View.OnClickListener{
	
final ConvenientBringSetActivity activity;
	
	ConvenientBringAddressListListener(ConvenientBringSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			// The settings screen is the launch context and is not finished, so it stays beneath
			// the address screen.
			Intent intent = new Intent(activity, ManageGetAddressActivity.class);
			intent.putExtra("actFlag", 1);
			activity.startActivity(intent);
		}
	}
