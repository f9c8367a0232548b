/*
 * Applies TuijianBackClickListener's behaviour to the Tuijian screen and adds nothing.
 */
package com.selravel.expressman.account;

class TuijianBackListener extends TuijianBackClickListener {

	TuijianBackListener(TuijianActivity activity) {
		super(activity);
	}
}
