/*
 * Closes the dialog it was built with when the bound view is clicked. The stored screen reference
 * plays no part in the click.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;

class HelpmeCancelDismissListener implements View.OnClickListener{
	
	final HelpmeSetActivity activity;
	private final Dialog dialog;
	
	HelpmeCancelDismissListener(HelpmeSetActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
		}
	}
