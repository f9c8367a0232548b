package com.selravel.expressman;

import android.app.Dialog;

/**
 * "Cancel order" in the pending-order dialog: loads the order, then opens its details where it can be cancelled.
 */
class PendingOrderCancelListener extends ActivityDismissClickListener {

	PendingOrderCancelListener(TabbarActivity activity, Dialog dialog) {
		super(activity, dialog);
	}
}
