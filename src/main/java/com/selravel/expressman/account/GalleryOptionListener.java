/*
 * Closes the photo dialog and opens the system picker for images in external storage. The picked
 * image returns to the activity's onActivityResult under request code 2002.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * "Album" in the photo dialog: picks a picture (request 2002).
 */
class GalleryOptionListener implements View.OnClickListener {

	final PersonalInformationActivity activity;
	private final Dialog dialog;

	GalleryOptionListener(PersonalInformationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first so it does not stay over the picker.
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 2002);
	}
}
