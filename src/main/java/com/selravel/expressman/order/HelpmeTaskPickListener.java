/*
 * Opens the order form for the task picked in the dialog, then closes the dialog. The row position
 * indexes helperList directly, so that list must match the rows shown.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HelpmeTaskPickListener implements AdapterView.OnItemClickListener{
	
	final HelpmeActivity activity;
	private final Dialog dialog;
	
	HelpmeTaskPickListener(HelpmeActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

		@Override
		public void onItemClick(AdapterView<?> group, View view, int position, long id)
		{
			Intent intent = new Intent(activity, HelpmeSetActivity.class);
			// The task extra joins name and content with a hyphen, so "A" and "B" give "A-B". kid
			// carries the kind id.
			intent.putExtra("task", new StringBuilder(String.valueOf(activity.helperList.get(position).getName())).append("-").append(activity.helperList.get(position).getContent()).toString());
			intent.putExtra("kid", activity.helperList.get(position).getKindId());
			activity.startActivity(intent);
			dialog.dismiss();
		}
	}
