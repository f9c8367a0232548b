/*
 * Handles a tap on an address row. When the activity's flag is 1, the row's name, address and
 * phone are posted through AppSession as an AddressSelectedEvent. Otherwise the AddressItem goes
 * back to the caller as the serializable "bean" extra with result code 101. In both cases the
 * activity then finishes.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.lib.PLA_AdapterView;

import java.io.Serializable;

import event.AddressSelectedEvent;
import session.AppSession;

class AddressItemClickListener implements PLA_AdapterView.ItemClickCallback {

	final ManageGetAddressActivity activity;

	AddressItemClickListener(ManageGetAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view,
			int position, long rowid) {
		
		if(activity.addresses != null && activity.addresses.size() != 0) {
			if(activity.flag == 1) {
				// The list index is position - 1, so a tap reported at position 1 reads
				// addresses.get(0).
				AppSession.post(new AddressSelectedEvent(
						activity.addresses.get(position-1).getName(), 
						activity.addresses.get(position-1).getAddress(),
						activity.addresses.get(position-1).getPhone()));
			} else {
				Intent intent = new Intent();
		        intent.putExtra("bean", (Serializable) activity.addresses.get(position-1));
		        activity.setResult(101, intent);
			}
			activity.finish();
		}
	}
}
