/*
 * Saves the dialog's text, untrimmed, as the remark of the express entry at index, then redraws
 * the list and closes the dialog. If the entry list has shrunk so that index is out of range,
 * get(index) throws.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

class EditRemarkListener implements OnClickListener {

	final NewGetExpressActivity activity;

	private final int index;
	private final EditText input;
	private final Dialog dialog;
	
	EditRemarkListener(NewGetExpressActivity activity, 
			int index, EditText input, Dialog dialog) {
		this.activity = activity;
		
		this.index = index;
		this.input = input;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.expressItems.get(index).setRemark(
				input.getText().toString());
		activity.listAdapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
