/*
 * Checks the three dialog inputs and, if they pass, turns them into form parameters on the
 * activity and starts the save request. Each check trims its input and stops at the first failure
 * with a toast, leaving the dialog open. On success the parameters go into activity.requestParams,
 * the progress bar is shown, startLoad(1011, 1001) runs, and only then is the dialog dismissed.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import java.util.ArrayList;

import model.AddressItem;

import org.apache.http.message.BasicNameValuePair;

class AddAddressSubmitListener implements OnClickListener {

	final ManageGetAddressActivity activity;

	private final EditText nameInput;
	private final EditText phoneInput;
	private final EditText addressInput;
	
	private final AddressItem address;
	private final Dialog dialog;
	
	AddAddressSubmitListener(ManageGetAddressActivity activity, 
			EditText nameInput, EditText phoneInput, EditText addressInput, 
			AddressItem address, Dialog dialog) {
		this.activity = activity;
		
		this.nameInput = nameInput;
		this.phoneInput = phoneInput;
		this.addressInput = addressInput;
		this.address = address;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String name = nameInput.getText().toString().trim();
		if(name == null || name.length() == 0) {
			activity.showToast("请输入姓名！");
			return;
		}
		String phone = phoneInput.getText().toString().trim();
		if(phone == null || phone.length() == 0) {
			activity.showToast("请输入手机号码！");
			return;
		} else if (phone.length() != 11) {
			activity.showToast("错误的手机号码！");
			return;
		}
		String toAddress = addressInput.getText().toString().trim();
		if(toAddress == null || toAddress.length() == 0) {
			activity.showToast("请输入送达地址！");
			return;
		}
		// A new list replaces the one from any earlier submit, so fields from that submit are not
		// carried over.
		activity.requestParams = new ArrayList<org.apache.http.NameValuePair>();
		activity.requestParams.add(new BasicNameValuePair(
				"name", name));
		activity.requestParams.add(new BasicNameValuePair(
				"phone", phone));
		activity.requestParams.add(new BasicNameValuePair(
				"to_address", toAddress));
		// editing an existing address also sends its id
		if(activity.pendingAction == 2008) {
			activity.requestParams.add(new BasicNameValuePair(
					"listid", address.getId()));
		}
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.startLoad(1011, 1001);
		dialog.dismiss();
	}
}
