/*
 * An instance is bound to one dialog, one mode and one entry index. A tap at position writes that
 * row of the matching option list into activity state. The dialog is then dismissed, even for an
 * unrecognised mode.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

// Applies the option picked in a list dialog to the order form.
class OptionPickListener implements AdapterView.OnItemClickListener {

	final NewGetExpressActivity activity;

	private final int mode;
	private final int index;
	private final Dialog dialog;

	OptionPickListener(NewGetExpressActivity activity, 
			int mode, int index, Dialog dialog) {
		this.activity = activity;
		
		this.mode = mode;
		this.index = index;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowid) {
		switch (mode) {
		// Mode 2001 sets the shared requiredTime and its label from timeList; index is not used in
		// this case.
		case 2001:	
			if(activity.timeList != null) {
				activity.courierView.setText(
						activity.timeList.get(position).getName());
				activity.requiredTime = activity.timeList.get(position).getId();
			}
			break;
			
		case 2002:	
			activity.expressItems.get(index).setSchool(
					activity.sizeList.get(position));
			activity.listAdapter.notifyDataSetChanged();
			// Prices are refreshed after a size change here, but not after a courier change in
			// 2003.
			activity.refreshPrices();
			break;
			
		case 2003:	
			activity.expressItems.get(index).setCourierName(
					activity.courierList.get(position).getName());
			activity.expressItems.get(index).setCourierId(
					activity.courierList.get(position).getId());
			activity.listAdapter.notifyDataSetChanged();
			break;
		default:break;
		}
		dialog.dismiss();
	}
}
