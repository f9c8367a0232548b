/*
 * A tap on the second photo slot opens the same photo-source dialog through showPhotoDialog.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class CourierApplyPhotoListener2 implements OnClickListener {

	final CourierApplyActivity activity;

	CourierApplyPhotoListener2(CourierApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Second photo: choose camera or gallery.
		activity.showPhotoDialog();
	}
}
