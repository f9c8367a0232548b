/*
 * Gallery option of the photo dialog on the courier application screen: closes the dialog, then
 * starts an image pick with request code 2.
 */
package com.selravel.expressman.aaxj;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PhotoOption2Listener implements OnClickListener {

	final CourierApplyActivity activity;

	PhotoOption2Listener(CourierApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Picks the photo from the gallery.
		activity.photoDialog.dismiss();
		Intent pick = new Intent(Intent.ACTION_PICK);
		pick.setType("image/*");
		activity.startActivityForResult(pick, 2);
	}
}
