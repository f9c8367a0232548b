/*
 * Applies ResetBackClickListener's behaviour to the reset-password screen and adds nothing.
 */
package com.selravel.expressman.account;

class ResetPasswordBackListener extends ResetBackClickListener {

	ResetPasswordBackListener(ResetPasswordActivity activity) {
		super(activity);
	}
}
