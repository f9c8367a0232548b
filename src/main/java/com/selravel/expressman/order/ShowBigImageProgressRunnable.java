/*
 * Updates the progress dialog on the UI thread with the given text followed by the percentage, so
 * progress 45 ends the message with "45%".
 */
package com.selravel.expressman.order;

class ShowBigImageProgressRunnable implements Runnable {
	
	final ShowBigImageDownloadCallback callback;
	
	private final String text;
	private final int progress;
	
	ShowBigImageProgressRunnable(ShowBigImageDownloadCallback callback, String text, int progress) {
		this.callback = callback;
		this.text = text;
		this.progress = progress;
	}
	
	@Override
	public void run() {
		callback.activity.progressDialog.setMessage(text + progress + "%");
	}
}
