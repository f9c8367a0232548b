/*
 * Handles a tap in the picker list and writes the choice back into HelpmeSetActivity fields; the
 * type code tells it which picker was open.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选择列表的点击监听器
 * 
 */
class HelpmeSetItemClickListener implements AdapterView.OnItemClickListener {
	private final int type;
	private final Dialog dialog;
	final HelpmeSetActivity activity;
	
	HelpmeSetItemClickListener(HelpmeSetActivity activity, int type, Dialog dialog) {
		this.activity = activity;
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(type) {
		// Code 2001 picks an item inside the region chosen earlier, so selectedIndex must already
		// point at a valid region.
		case 2001:
			if(activity.orderInfo.getRegions() != null) {
				activity.addressView.setText(activity.orderInfo.getRegions().get(activity.selectedIndex).getItems().get(position).getName());
				activity.requiredTime = String.valueOf(activity.orderInfo.getRegions().get(activity.selectedIndex).getItems().get(position).getId());
			}
			break;
		case 2011:
			if(activity.orderInfo.getRegions() != null) {
				// Code 2011 stores the tapped region as selectedIndex, and later 2001 picks read
				// from that region.
				activity.selectedIndex = position;
				activity.timeView.setText(activity.orderInfo.getRegions().get(activity.selectedIndex).getName());
			}
			break;
		default:
			break;
		}
		// The dialog closes for every type, even when regions are null and nothing was set.
		dialog.dismiss();
	}
}
