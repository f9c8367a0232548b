/*
 * Trims input beyond two decimals, caps the amount at maxCashout and clears text that does not
 * parse as a number.
 */
package com.selravel.expressman.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the amount to two decimals and within the most that may be withdrawn.
 */
class CourierCashoutAmountWatcher implements TextWatcher {

	final CourierCashoutActivity activity;

	CourierCashoutAmountWatcher(CourierCashoutActivity activity) {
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
		String text = s.toString();
		int dot = text.indexOf('.');
		// With "12.345" the dot is at index 2 and 6 - 2 = 4 > 3, so everything from index 5 is
		// deleted, giving "12.34".
		if (dot >= 0 && text.length() - dot > 3) {
			s.delete(dot + 3, s.length());
			// Changing the Editable fires this watcher again, so the shortened text is checked by
			// that nested call and this call stops.
			return;
		}
		try {
			if (text.length() > 0 && Float.parseFloat(text) > activity.maxCashout) {
				// The cap is written with String.valueOf(float), so a limit of 50 shows as "50.0".
				s.replace(0, s.length(), String.valueOf(activity.maxCashout));
			}
		} catch (NumberFormatException e) {
			// A lone "." fails to parse and empties the field.
			s.clear();
		}
	}
}
