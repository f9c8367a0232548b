/*
 * Drives the crop screen's button text and busy state from the codes the crop task posts. Code
 * 1012 returns early, leaving progress showing and loading untouched.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 1012 loading text, 1002 the picture is ready for cropping, 1011 the avatar was uploaded.
 */
class CutImageHandler extends Handler {

	final CutImageActivity activity;

	CutImageHandler(CutImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1012:
			activity.sureButton.setText(activity.loadingText);
			return;
		case 1001:
			activity.showNetworkPoorToast();
			activity.sureButton.setText("上传头像");
			break;
		case 1002:
			// A null sourceBitmap means the picture could not be read, so the dialog asks the user
			// to pick another.
			if (activity.sourceBitmap == null) {
				activity.showMessageDialog("图片读取失败，请重新选择！");
			} else {
				activity.clipLayout.setImageBitmap(activity.sourceBitmap);
				activity.sureButton.setText("上传头像");
			}
			break;
		case 1011:
			activity.sureButton.setText("上传头像");
			// Null means no reply came; an unsuccessful reply shows its own message in a dialog
			// and keeps the screen open.
			if (activity.uploadResult == null) {
				activity.showNetworkErrorToast();
			} else if (activity.uploadResult.isSuccess()) {
				activity.showToast("头像上传成功！");
				activity.finish();
			} else {
				activity.showMessageDialog(activity.uploadResult.getMessage());
			}
			break;
		default:
			break;
		}
		// Every code except 1012 reaches here, known or not. The upload listener acts only while
		// loading is true, so this lets it run again after each step.
		activity.loading = true;
		activity.progressBar.setVisibility(View.GONE);
	}
}
