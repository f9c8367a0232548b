/*
 * Applies SetMessageClickListener's behaviour to the settings screen and adds nothing.
 */
package com.selravel.expressman.account;

class SetSecondItemListener extends SetMessageClickListener {

	SetSecondItemListener(SetActivity activity) {
		super(activity);
	}
}
