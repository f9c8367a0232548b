/*
 * Cancel option of the courier application photo dialog; it only dismisses photoDialog.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class PhotoOption3Listener implements OnClickListener {

	final CourierApplyActivity activity;

	PhotoOption3Listener(CourierApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Cancel.
		activity.photoDialog.dismiss();
	}
}
