/*
 * Applies SetLinkClickListener's behaviour to the settings screen and adds nothing.
 */
package com.selravel.expressman.account;

class SetFourthItemListener extends SetLinkClickListener {

	SetFourthItemListener(SetActivity activity) {
		super(activity);
	}
}
