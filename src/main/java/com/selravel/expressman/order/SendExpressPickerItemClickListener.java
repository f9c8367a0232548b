/*
 * Applies a row chosen in a send-express picker dialog according to the picker type fixed at
 * construction, then dismisses the dialog. Type 2011 picks a group and stores its index in
 * selectedIndex, 2001 picks an item of that group, and 2003 picks a logistics entry.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/** 选择订单信息监听 */
class SendExpressPickerItemClickListener implements AdapterView.OnItemClickListener {
	
	final SendExpressActivity activity;
	
	private final int pickerType;
	private final Dialog dialog;
	
	SendExpressPickerItemClickListener(SendExpressActivity activity, int pickerType, Dialog dialog) {
		this.activity = activity;
		this.pickerType = pickerType;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		switch (pickerType) {
		case 2001:
			if (activity.order.getAddressGroups() != null) {
				// The group at selectedIndex decides which item list the row position indexes;
				// selectedIndex 1 with row 2 reads the third item of the second group.
				activity.receiverView.setText(activity.order.getAddressGroups().get(activity.selectedIndex).getItems().get(arg2).getTitle());
				activity.requiredTime = String.valueOf(activity.order.getAddressGroups().get(activity.selectedIndex).getItems().get(arg2).getId());
			}
			break;
		case 2003:
			activity.addressView.setText(activity.order.getLogisticsList().get(arg2).getName());
			activity.expressCompanyId = String.valueOf(activity.order.getLogisticsList().get(arg2).getId());
			break;
		case 2011:
			if (activity.order.getAddressGroups() != null) {
				activity.selectedIndex = arg2;
				activity.senderView.setText(activity.order.getAddressGroups().get(activity.selectedIndex).getName());
			}
			break;
		}
		// Dismissal follows every type, including ones the switch does not handle.
		dialog.dismiss();
	}
}
