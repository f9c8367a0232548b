package com.selravel.expressman;

import android.app.Dialog;

/**
 * "Jump" in the pending-order dialog: opens the waiting screen of that order.
 */
class PendingOrderJumpListener extends OpenWaitingClickListener {

	PendingOrderJumpListener(TabbarActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
