/*
 * A tap on the first photo slot of CourierApplyActivity opens its photo-source dialog through
 * showPhotoDialog.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class CourierApplyPhotoListener implements OnClickListener {

	final CourierApplyActivity activity;

	CourierApplyPhotoListener(CourierApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// First photo: choose camera or gallery.
		activity.showPhotoDialog();
	}
}
