/*
 * After each edit, the trimmed text becomes the activity's helpInfo. beforeTextChanged and
 * onTextChanged do nothing, so only the settled text is stored.
 */
package com.selravel.expressman.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed task into helpInfo.
 */
class HelpmeTitleWatcher implements TextWatcher {

	final HelpmeSetActivity activity;

	HelpmeTitleWatcher(HelpmeSetActivity activity) {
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
		activity.helpInfo = s.toString().trim();
	}
}
