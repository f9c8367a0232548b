/*
 * On the UI thread after a download, decodes the saved file scaled to the screen and shows it,
 * falling back to the error image when decoding returns null.
 */
package com.selravel.expressman.order;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;

class ShowBigImageDownloadSuccessRunnable implements Runnable {
	
	final ShowBigImageDownloadCallback callback;
	
	ShowBigImageDownloadSuccessRunnable(ShowBigImageDownloadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		DisplayMetrics metrics = new DisplayMetrics();
        callback.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // The default display's pixel size bounds the decode, for example 1080 by 1920 on such a
        // screen.
        callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.imagePath, width, height);
        if (callback.activity.bitmap == null) {
            // 图片损坏
        	callback.activity.imageView.setImageResource(callback.activity.errorImageRes);
        } else {
        	callback.activity.imageView.setImageBitmap(callback.activity.bitmap);
            // A decoded bitmap is cached in MemoryCache under imagePath and loaded is set to true;
            // the progress dialog, if present, is closed in both outcomes.
            cache.MemoryCache.getInstance().put(callback.activity.imagePath, callback.activity.bitmap);
            callback.activity.loaded = true;
        }
        if (callback.activity.progressDialog != null) {
        	callback.activity.progressDialog.dismiss();
        }
	}
}
