package com.selravel.expressman.account;

import android.view.View;

/**
 * Crops the picture and uploads it as the avatar (1011); ignored while a task runs.
 */
class CutImageUploadListener implements View.OnClickListener {

	final CutImageActivity activity;

	CutImageUploadListener(CutImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.loading || activity.sourceBitmap == null) {
			return;
		}
		activity.clipBitmap = activity.clipLayout.clip();
		activity.sureButton.setText("正在上传……");
		activity.startTask(1011, 1001);
	}
}
