/*
 * Applies SetAboutClickListener's behaviour to the settings screen and adds nothing.
 */
package com.selravel.expressman.account;

class SetThirdItemListener extends SetAboutClickListener {

	SetThirdItemListener(SetActivity activity) {
		super(activity);
	}
}
