package com.selravel.expressman.account;

/**
 * The check-in button: signs in for today, like the sign row.
 */
class CheckinTotalClickListener extends CheckinSignClickListener {

	CheckinTotalClickListener(CheckinActivity activity) {
		super(activity);
	}
}
