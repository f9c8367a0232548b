/*
 * Applies SetClearCacheClickListener's behaviour to the settings screen and adds nothing.
 */
package com.selravel.expressman.account;

class SetFirstItemListener extends SetClearCacheClickListener {

	SetFirstItemListener(SetActivity activity) {
		super(activity);
	}
}
