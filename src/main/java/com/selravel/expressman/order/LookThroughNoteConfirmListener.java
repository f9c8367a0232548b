/*
 * Saves the trimmed text from the note dialog into the entry at position, sets that entry's state
 * to 1 and refreshes the list, then closes the dialog.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * 备注输入完毕的确认监听器
 * 
 */
class LookThroughNoteConfirmListener implements View.OnClickListener {
	private final Dialog dialog;
	private final int position;
	private final EditText input;
	final LookThroughActivity activity;
	
	LookThroughNoteConfirmListener(LookThroughActivity activity, EditText input, int position, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Blank or whitespace-only input leaves the entry unchanged, but the dialog still closes.
		if(!"".equals(input.getText().toString().trim())) {
			activity.texts.get(position).setNote(input.getText().toString().trim());
			activity.texts.get(position).setState(1);
			activity.textAdapter.notifyDataSetChanged();
		}
		dialog.dismiss();
	}
}
