/*
 * Handles a row pick in the settings screen's option dialog, and the constructor's mode decides
 * what the row means. Mode 2011 picks a day group and stores its index in dateIndex. Mode 2001
 * then picks a time inside the group at that stored index. The dialog is dismissed after every
 * pick, whatever the mode.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class ConvenientBringOptionPickListener implements AdapterView.OnItemClickListener{
	
	final ConvenientBringSetActivity activity;
	private final int mode;
	private final Dialog dialog;
	
	ConvenientBringOptionPickListener(ConvenientBringSetActivity activity, int mode, Dialog dialog)
	{
		this.activity = activity;
		this.mode = mode;
		this.dialog = dialog;
	}

		@Override
		public void onItemClick(AdapterView<?> group, View view, int position, long id)
		{
			switch(mode)
			{
			case 2001:
				if(activity.orderResult.getTimeGroups() != null)
				{
					activity.categoryButton.setText(activity.orderResult.getTimeGroups().get(activity.dateIndex).getTimes().get(position).getTime());
					// requiredTime keeps the picked time's id as text, so id 7 becomes "7".
					activity.requiredTime = String.valueOf(activity.orderResult.getTimeGroups().get(activity.dateIndex).getTimes().get(position).getId());
				}
				
				break;
			case 2011:
				if(activity.orderResult.getTimeGroups() != null)
				{
					activity.dateIndex = position;
					activity.timeButton.setText(activity.orderResult.getTimeGroups().get(position).getDay());
				}
				break;
			}
			
			dialog.dismiss();
		}
	}
