/*
 * Opens the option picker in mode 2001, the time list, when the item button is clicked.
 */
package com.selravel.expressman.order;

import android.view.View;

class ConvenientBringPickItemListener implements View.OnClickListener{
	
	final ConvenientBringSetActivity activity;
	
	ConvenientBringPickItemListener(ConvenientBringSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			// While the button's text is empty, the click is ignored.
			if(activity.categoryButton.length() != 0)
				activity.showPicker(2001);
		}
	}
