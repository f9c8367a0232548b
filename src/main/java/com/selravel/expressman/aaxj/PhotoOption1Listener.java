/*
 * Camera option of the photo dialog on the courier application screen: closes the dialog, then
 * starts image capture with request code 1.
 */
package com.selravel.expressman.aaxj;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

class PhotoOption1Listener implements OnClickListener {

	final CourierApplyActivity activity;

	PhotoOption1Listener(CourierApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Takes the photo with the camera.
		activity.photoDialog.dismiss();
		// Request code 1 lets onActivityResult tell a camera photo from a gallery pick, which uses
		// 2.
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
	}
}
