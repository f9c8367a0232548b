/*
 * Confirms an action on one address. It stores the address id in activity.listId and maps
 * activity.dialogAction to an attribute value. It then shows progress, starts request 1012 and
 * dismisses the dialog.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import model.AddressItem;

class ConfirmActionListener implements OnClickListener {

	final ManageGetAddressActivity activity;
	
	private final AddressItem address;
	private final Dialog dialog;
	
	ConfirmActionListener(ManageGetAddressActivity activity, 
			AddressItem address, Dialog dialog) {
		this.activity = activity;
		this.address = address;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.listId = address.getId();
		// Codes other than 2004, 2005 and 2006 leave attrValue holding whatever an earlier
		// confirmation set.
		switch (activity.dialogAction) {
		case 2004:
			activity.attrValue = "delete";
			break;
		case 2005:
			activity.attrValue = "set";
			break;
		case 2006:
			activity.attrValue = "reset";
			break;
		}
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.startLoad(1012, 1001);
		dialog.dismiss();
	}
}
