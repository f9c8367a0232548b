/*
 * Opens the address edit dialog for a new entry: a click passes action code 2007 and a fresh,
 * empty AddressItem to the activity.
 */
package com.selravel.expressman.account;

import android.view.View;
import android.view.View.OnClickListener;

import model.AddressItem;

class AddAddressClickListener implements OnClickListener {

	final ManageGetAddressActivity activity;

	AddAddressClickListener(ManageGetAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showEditDialog(2007, new AddressItem());
	}

}
