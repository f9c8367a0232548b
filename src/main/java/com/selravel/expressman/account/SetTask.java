/*
 * Applies SetRequestRunnable's behaviour to the settings screen and adds nothing.
 */
package com.selravel.expressman.account;

class SetTask extends SetRequestRunnable {

	SetTask(SetActivity activity, int successWhat, int failWhat) {
		super(activity, successWhat, failWhat);
	}
}
