/*
 * Applies SubmitClickListener's behaviour to the reset-password screen and adds nothing.
 */
package com.selravel.expressman.account;

class ResetPasswordSubmitListener extends SubmitClickListener {

	ResetPasswordSubmitListener(ResetPasswordActivity activity) {
		super(activity);
	}
}
