/*
 * Closes the help-me screen when the bound view is clicked, returning to the screen beneath it.
 */
package com.selravel.expressman.order;

import android.view.View;

class HelpmeFinishListener implements View.OnClickListener{
	
final HelpmeActivity activity;
	
	HelpmeFinishListener(HelpmeActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			activity.finish();
		}
	}
