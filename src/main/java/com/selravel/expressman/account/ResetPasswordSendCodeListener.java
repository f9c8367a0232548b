/*
 * Applies SendCodeClickListener's behaviour to the reset-password screen and adds nothing.
 */
package com.selravel.expressman.account;

class ResetPasswordSendCodeListener extends SendCodeClickListener {

	ResetPasswordSendCodeListener(ResetPasswordActivity activity) {
		super(activity);
	}
}
