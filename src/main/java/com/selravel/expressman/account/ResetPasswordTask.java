/*
 * Applies ResetRequestRunnable's behaviour to the reset-password screen and adds nothing.
 */
package com.selravel.expressman.account;

class ResetPasswordTask extends ResetRequestRunnable {

	ResetPasswordTask(ResetPasswordActivity activity, int successWhat, int failWhat) {
		super(activity, successWhat, failWhat);
	}
}
