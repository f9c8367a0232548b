/*
 * Back button of AlbumActivity; it only finishes the activity and sets no result itself.
 */
package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class AlbumBackListener implements OnClickListener {

	final AlbumActivity activity;

	AlbumBackListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Leaves the album.
		activity.finish();
	}
}
