/*
 * Closes the convenient-bring settings screen when the bound view is clicked, returning to the
 * screen beneath it.
 */
package com.selravel.expressman.order;

import android.view.View;

class ConvenientBringFinishListener implements View.OnClickListener{
	
final ConvenientBringSetActivity activity;
	
	ConvenientBringFinishListener(ConvenientBringSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			activity.finish();
		}
	}
