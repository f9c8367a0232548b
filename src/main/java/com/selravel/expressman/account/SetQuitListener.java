/*
 * Applies SetQuitClickListener's behaviour to the settings screen and adds nothing.
 */
package com.selravel.expressman.account;

class SetQuitListener extends SetQuitClickListener {

	SetQuitListener(SetActivity activity) {
		super(activity);
	}
}
