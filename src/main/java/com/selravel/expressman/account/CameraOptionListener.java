/*
 * Dismisses the photo dialog, then asks a camera app to write a full-size picture to avatarPath
 * under external storage. Request code 2001 lets the activity recognise the result.
 */
package com.selravel.expressman.account;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * "Camera" in the photo dialog: takes a picture into avatarPath (request 2001).
 */
class CameraOptionListener implements View.OnClickListener {

	final PersonalInformationActivity activity;
	private final Dialog dialog;

	CameraOptionListener(PersonalInformationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// avatarPath is taken as relative to the external storage root.
		File file = new File(Environment.getExternalStorageDirectory(), activity.avatarPath);
		// The parent folders are created first so the camera app has a directory to write the file
		// into.
		file.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the picture goes to this file rather than being returned inside
		// the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 2001);
	}
}
