/*
 * Applies TuijianRequestRunnable's behaviour to the Tuijian screen and adds nothing.
 */
package com.selravel.expressman.account;

class TuijianTask extends TuijianRequestRunnable {

	TuijianTask(TuijianActivity activity, int successWhat, int failWhat) {
		super(activity, successWhat, failWhat);
	}
}
