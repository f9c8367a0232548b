package com.selravel.expressman.account;

/**
 * Highlights the SMS code field of the reset screen.
 */
class ResetPasswordFocusThirdListener extends AuthCodeFocusListener {

	ResetPasswordFocusThirdListener(ResetPasswordActivity activity) {
		super(activity);
	}
}
