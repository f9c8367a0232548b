/*
 * Applies TuijianRefreshListener's behaviour to the Tuijian screen and adds nothing.
 */
package com.selravel.expressman.account;

class TuijianXListViewListener extends TuijianRefreshListener {

	TuijianXListViewListener(TuijianActivity activity) {
		super(activity);
	}
}
