/*
 * Restores the hint of the text entry at position whenever the input becomes empty, so clearing a
 * note shows its hint again; the other two callbacks do nothing.
 */
package com.selravel.expressman.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入提示文字和输入变化
 * 
 */
class LookThroughHintWatcher implements TextWatcher {
	private final int position;
	private final EditText input;
	final LookThroughActivity activity;
	
	LookThroughHintWatcher(LookThroughActivity activity, EditText input, int position) {
		this.activity = activity;
		this.input = input;
		this.position = position;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(s.length() == 0) {
			// The hint is read from activity.texts on each change, so position must stay valid in
			// that list.
			input.setHint(activity.texts.get(position).getHint());
		}
	}
}
