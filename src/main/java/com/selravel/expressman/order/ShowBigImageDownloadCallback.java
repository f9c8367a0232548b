/*
 * Receives the image download callbacks and posts each to the UI thread as a runnable, where the
 * views and progress dialog are updated. On error it first deletes any regular file already at
 * imagePath, and progress shows a resource string followed by the percentage.
 */
package com.selravel.expressman.order;

import com.easemob.EMCallBack;
import com.selravel.expressman.R;

import java.io.File;

class ShowBigImageDownloadCallback implements EMCallBack {
	
	final ShowBigImage activity;
	
	ShowBigImageDownloadCallback(ShowBigImage activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		activity.runOnUiThread(new ShowBigImageDownloadSuccessRunnable(this));
	}
	
	@Override
	public void onError(int arg0, String arg1) {
		
		File file = new File(activity.imagePath);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
		activity.runOnUiThread(new ShowBigImageDownloadFailureRunnable(this));
	}
	
	@Override
	public void onProgress(int arg0, String arg1) {
		String str2 = activity.getResources().getString(R.string.Download_the_pictures_new);
		activity.runOnUiThread(new ShowBigImageProgressRunnable(this, str2, arg0));
	}
	
}
