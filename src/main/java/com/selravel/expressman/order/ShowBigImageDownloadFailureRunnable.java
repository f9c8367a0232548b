/*
 * On the UI thread after a failed download, closes the progress dialog and shows errorImageRes in
 * the image view.
 */
package com.selravel.expressman.order;

class ShowBigImageDownloadFailureRunnable implements Runnable {
	
	final ShowBigImageDownloadCallback callback;
	
	ShowBigImageDownloadFailureRunnable(ShowBigImageDownloadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		callback.activity.imageView.setImageResource(callback.activity.errorImageRes);
	}
}
