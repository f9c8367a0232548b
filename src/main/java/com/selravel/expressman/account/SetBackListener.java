/*
 * Applies SetBackClickListener's behaviour to the settings screen and adds nothing.
 */
package com.selravel.expressman.account;

class SetBackListener extends SetBackClickListener {

	SetBackListener(SetActivity activity) {
		super(activity);
	}
}
