/*
 * Opens the option picker in mode 2011, the day list, when the region button is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

class ConvenientBringPickRegionListener implements View.OnClickListener{
	
	final ConvenientBringSetActivity activity;
	
	ConvenientBringPickRegionListener(ConvenientBringSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			// While the button's text is empty, the click is ignored.
			if(activity.timeButton.length() != 0)
				activity.showPicker(2011);
		}
	}
