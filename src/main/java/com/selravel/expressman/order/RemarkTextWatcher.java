/*
 * Keeps the send screen's remarkText in step with the remark field after each edit.
 */
package com.selravel.expressman.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the remark into remarkText.
 */
class RemarkTextWatcher implements TextWatcher {

	final SendExpressActivity activity;

	RemarkTextWatcher(SendExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed, so a remark of only spaces is stored as an empty string.
		activity.remarkText = s.toString().trim();
	}
}
