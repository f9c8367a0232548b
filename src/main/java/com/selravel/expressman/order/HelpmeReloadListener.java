/*
 * Calls the help-me screen's showDialog when the bound view is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

class HelpmeReloadListener implements View.OnClickListener{
	
	final HelpmeActivity activity;
	
	HelpmeReloadListener(HelpmeActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			activity.showDialog();
		}
	}
